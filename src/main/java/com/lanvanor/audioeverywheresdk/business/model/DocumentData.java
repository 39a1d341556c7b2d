/*
 * Builds document entries from Android resource arrays. Each category array points to per-document
 * arrays that hold a raw resource and a display name. Each raw resource is copied once into the
 * app cache as a .pdf file, and that file's URL becomes the entry's URL.
 * getDocumentsForCategoryResourceId walks the arrays and calls getUrlFromResourceIdOnCacheDir for
 * each document, and the getters expose the fields set there.
 */
package com.lanvanor.audioeverywheresdk.business.model;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Log;

import com.lanvanor.audioeverywheresdk.helper.logic.DateHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class DocumentData {
	private static final String LOG_TAG = "Document Data";
	private String mDocumentName;
	private String mDocumentUrl;
	private String mDocumentId;
	private String mDocumentExpirationDate;

	/**
	 * Returns null rather than an empty list when no document could be built. Ids are positions in
	 * the category array, so a skipped entry leaves a gap; with entry 1 skipped, the ids are 0 and
	 * 2.
	 */
	public static List<DocumentData> getDocumentsForCategoryResourceId(int categoryArrayId, Context context) {
		TypedArray categoryTypedArray = context.getResources().obtainTypedArray(categoryArrayId);
		List<DocumentData> documents = new ArrayList<>();

		for (int documentPositionInCategory = 0; documentPositionInCategory < categoryTypedArray.length(); documentPositionInCategory++) {
			TypedArray documentTypedArray = context.getResources().obtainTypedArray(
					categoryTypedArray.getResourceId(documentPositionInCategory, 0));
			// Only two-element arrays, raw resource first and name second, become documents; any
			// other length is passed over without a log entry.
			if (documentTypedArray.length() == 2) {
				String documentURL = getUrlFromResourceIdOnCacheDir(documentTypedArray.getResourceId(0, 0), context);
				// A failed cache copy drops this document from the result.
				if (documentURL == null) {
                    continue;
                }

				String nameDocument = documentTypedArray.getString(1);
				DocumentData data = new DocumentData();
				data.mDocumentName = nameDocument;
				data.mDocumentId = String.valueOf(documentPositionInCategory);
				// The expiration is fixed one week ahead at build time and stored as the string
				// form of the DateHelper value.
				data.mDocumentExpirationDate = String.valueOf(DateHelper.getAWeekFromToday());
				data.mDocumentUrl = documentURL;

				documents.add(data);
			}
			documentTypedArray.recycle();
		}
		categoryTypedArray.recycle();

		return documents.size() > 0 ? documents : null;
	}

	/**
	 * The cache file name depends only on the resource id, so an existing file is reused as is and
	 * nothing is copied again. The copy runs in 1024-byte chunks until read returns -1, and the
	 * method returns null when any I/O step fails.
	 */
	public static String getUrlFromResourceIdOnCacheDir(int resourceId, Context context) {
		InputStream is = null;
		FileOutputStream out = null;
		String fileURL = null;
		try {
			byte[] buff = new byte[1024];
			File file = new File(context.getCacheDir().getPath() + "/file_" + resourceId + ".pdf");
			if (!file.exists()) {
				out = new FileOutputStream(file);
				is = context.getResources().openRawResource(resourceId);
				int read;
				while ((read = is.read(buff)) != -1) {
					out.write(buff, 0, read);
				}
			}
			fileURL = file.toURI().toURL().toString();
		} catch (FileNotFoundException e) {
			Log.i(LOG_TAG, "File could not not be found when writing the cache", e);
		} catch (IOException e) {
			Log.i(LOG_TAG, "File can not be created on the cache directory", e);
		} finally {
			try {
				if (out != null) {
					out.flush();
					out.close();
				}

				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				Log.e(LOG_TAG, "The stream could not be closed", e);
			}
		}

		return fileURL;
	}

	public String getDocumentExpirationDate() {
		return mDocumentExpirationDate;
	}

	public String getDocumentId() {
		return mDocumentId;
	}

	public String getDocumentName() {
		return mDocumentName;
	}

	public String getDocumentUrl() {
		return mDocumentUrl;
	}

	@Override public String toString() {
		return "DocumentData{" +
				"mDocumentName='" + mDocumentName + '\'' +
				", mDocumentUrl='" + mDocumentUrl + '\'' +
				", mDocumentId='" + mDocumentId + '\'' +
				", mDocumentExpirationDate='" + mDocumentExpirationDate + '\'' +
				'}';
	}
}
