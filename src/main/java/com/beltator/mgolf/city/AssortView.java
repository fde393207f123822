/*
 * Draws a vertical strip of 27 labels, '#' then A to Z, each in an equal slice of the view height,
 * and turns finger position into a label index. All touch handling happens in dispatchTouchEvent.
 * It highlights the touched label and reports it to the listener on press, or when the finger
 * crosses into another label. It reports release on lift, or when the finger leaves the strip
 * vertically.
 */
package com.beltator.mgolf.city;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

/**
 * 侧边栏按钮导航
 */
public class AssortView extends Button {
	private AssortListener listener; // 监听器
	private String[] letters = {"#", "A", 
			"B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", 
			"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", 
			"X", "Y", "Z" };// 导航栏显示文字
	private Paint paint = new Paint(); // 画笔

	public AssortView(Context context) {
		super(context);
	}

	public AssortView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AssortView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();// 获取对应高度
		int width = getWidth(); // 获取对应宽度
		// Integer division: with a height of 540, each of the 27 slices is 20 px, and the baseline
		// for index i is 20*(i+1).
		int singleHeight = height / letters.length;// 获取每一个字母的高度

		for (int i = 0; i < letters.length; i++) {
			paint.setAntiAlias(true);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setColor(0xFFffffff);
			// 选中的状态
			if (i == selectedIndex) {
				paint.setColor(Color.parseColor("#2E8B57"));
				paint.setFakeBoldText(true);
				paint.setTextSize(30f);
			}
			// x坐标等于中间-字符串宽度的一半.
			float xPos = width / 2 - paint.measureText(letters[i]) / 2;
			paint.setTextSize(24f);
			float yPos = singleHeight * i + singleHeight;
			canvas.drawText(letters[i], xPos, yPos, paint);
			// Reset clears the highlight color, bold and size, so the next label starts from
			// default settings.
			paint.reset();// 重置画笔
		}
	}
	/**
	 * Index of the highlighted label, or -1 when none is touched.
	 */
	private int selectedIndex = -1;

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();// 点击y轴位置
		final int oldChoose = selectedIndex;			
		// Example: a height of 540 and y of 100 give 100/540*27 = 5.0, which is index 5, label E.
		// The cast truncates toward zero, so a touch slightly above the top still yields 0.
		int c = (int) (y / getHeight() * letters.length);// 点击y坐标所占总高度的比例*letters数组的长度就等于点击letters中的个数.

		// 点击空白.
		if(c<0||c>=letters.length){
			selectedIndex=-1;
			if (listener != null) {
				listener.onReleased();
			}
			invalidate();
			return true;

		}
		switch (action) {
		case MotionEvent.ACTION_DOWN:

			selectedIndex = c;
			if (listener != null) {
				listener.onLetterSelected(letters[selectedIndex]);
			}

			break;
		case MotionEvent.ACTION_MOVE:
			// Only a change of index is reported, so moving within one slice does not repeat the
			// callback.
			if (oldChoose != c) {

				selectedIndex = c;
				if (listener != null) {
					listener.onLetterSelected(letters[selectedIndex]);
				}
				
			}

			break;
		case MotionEvent.ACTION_UP:
			if (listener != null) {
				listener.onReleased();
			}
			selectedIndex = -1;
			break;
		}
		invalidate(); // 刷新导航栏
		return true;

	}

	/**
	 * 回调方法
	 */
	public void setOnTouchAssortListener(AssortListener onTouchAssortListener) {
		listener = onTouchAssortListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

}
