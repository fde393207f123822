/*
 * Holds one article: title, content, img, type, video, videoimg, tag and addtime, all as text.
 * Only title, content, video and videoimg have getters; img, type, tag and addtime are set but
 * cannot be read back here.
 */
package com.beltator.mgolf.entity.beaginer;

/**
 * An article with its video, filled by BeginnerDataFetcher.
 */
public class InfoDetailEntity {
	private String title;
	private String content;
	private String img;
	private String type;
	private String video;
	private String videoimg;
	private String tag;
	private String addtime;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getVideo() {
		return video;
	}

	public String getVideoimg() {
		return videoimg;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public void setVideoimg(String videoimg) {
		this.videoimg = videoimg;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
}
