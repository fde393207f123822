// Stand-in for the WeChat SDK's pay request (PayReq), under the obfuscated name the app uses. The
// pay screens fill c app id, d partner id, e prepay id, f nonce, g time stamp, h package, i sign.
package com.a.a.b.f;

public class a {
	public String c;
	public String d;
	public String e;
	public String f;
	public String g;
	public String h;
	public String i;
}
