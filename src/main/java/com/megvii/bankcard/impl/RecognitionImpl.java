/*
 * Wraps a native bank-card recognizer reached through a handle. initialize creates the handle from
 * license bytes, recognize sends image bytes and an even-aligned region to native code and parses
 * the JSON reply into a RecognitionResult, and release frees the handle.
 */
package com.megvii.bankcard.impl;

import android.content.Context;
import android.graphics.Rect;

import com.megvii.bankcard.model.RecognitionResult;

import java.security.InvalidParameterException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecognitionImpl {

	private Context context;
	/**
	 * 0 means there is no native recognizer; release sets it back to 0, and initialize reports
	 * success only when the handle is not 0.
	 */
	private long nativeHandle = 0;
	
	public RecognitionImpl(Context context) {

		if (context == null)
			throw new InvalidParameterException("context could not be null");

		this.context = context.getApplicationContext();
	}

	private native long nativeInit(Context ctx, byte[] license);
	private native void nativeRelease(long nativeObjID);
	private native String nativeRecognizeData(long nativeObjID, byte[] data, int type,
                                              int width, int height, int roiLeft, int roiTop, int roiRight, int roiBottom);

	final public RecognitionResult recognize(byte[] data, int width, int height, Rect roi) {
		RecognitionResult result = null;
		Rect rect = roi;
		if (rect == null)
			rect = new Rect(0, 0, width, height);

		// The region must lie inside the image and every edge must be even. For example, left 3
		// throws and left 4 passes. A null roi becomes the whole image, so an odd width or height
		// also throws.
		if (rect.left < 0 || rect.top < 0 || rect.bottom > height || rect.right > width 
				|| (rect.left % 2) != 0 || (rect.top % 2) != 0
				|| (rect.bottom % 2) != 0 || (rect.right % 2) != 0)
			throw new InvalidParameterException("Roi is not valid");

		String resultStr = nativeRecognizeData(nativeHandle, data, 0, width, height,
                rect.left, rect.top, rect.right, rect.bottom);

		try {
			
			// Any missing key or malformed text raises JSONException, which is caught below and
			// turns the whole result into null.
			JSONObject jsonObject = new JSONObject(resultStr);
			result = new RecognitionResult();
			result.bankCardNumber = jsonObject.getString("bankCardNumber");	// 识别号码
			result.confidence = (float) jsonObject.getDouble("confidence");
			JSONArray chars = jsonObject.getJSONArray("chars");
			RecognitionResult.CharResult[] charResults = new RecognitionResult.CharResult[chars.length()];
			for (int i = 0; i < chars.length(); i++)
			{
				JSONObject charResult = chars.getJSONObject(i);
				RecognitionResult.CharResult item = new RecognitionResult.CharResult();
				item.value = charResult.getString("char");			// 每个字符
				item.confidence = (float) charResult.getDouble("confidence");
				charResults[i] = item;
			}
			result.chars = charResults;
		}catch(JSONException e) {
			e.printStackTrace();
			result = null;
		}
		
		return result;
	}

	final public void release() {
		nativeRelease(nativeHandle);
		nativeHandle = 0;
	}

	/**
	 * 初始化
	 * @param licenseS  授权数据
	 * @return 是否初始化成功
	 */
	public final boolean initialize(byte[] licenseS) {
		// An earlier handle is freed first, so a second call does not leave it behind; a returned
		// 0 means failure.
		if (nativeHandle != 0)
			nativeRelease(nativeHandle);
		nativeHandle = nativeInit(context, licenseS);
		return nativeHandle != 0;
	}
	
	static {
		System.loadLibrary("bankcard_v1.0.0");
	}
}
