package com.beltator.mgolf.pay;

/**
 * The result string of an Alipay payment, "resultStatus={9000};memo={...};result={...}".
 * Callers take resultStatus from the first ";" part of result.
 */
public class PayResult {
	/**
	 * Kept raw; nothing here splits it into status, memo and result.
	 */
	public String result;

	public PayResult(String rawResult) {
		result = rawResult;
	}
}
