/*
 * Decodes the fixed part of an RTP packet header from a raw byte array into fields, and derives
 * the header length and the payload length that follows it. updateHederFieldsForPackage overwrites
 * every field on each call, so one instance can be reused packet after packet, and the getters
 * return the last decoded values.
 */
package com.lanvanor.audioeverywheresdk.business.model;

import java.nio.ByteBuffer;

public class RTPHeader {
	private static int RTP_HEADER_MIN = 12;

	private int mVersion;
	private int mPadding;
	private int mExtension;
	private int mCsrcCount;
	private int mMarker;
	private int mPayloadType;
	private int mSequenceNumber;
	private long mTimestamp;
	private long mSsrcIdentifier;
	private int mCsrcIdentifiers;
	private int mRtpHeaderSize;
	private int mDatagramSize;

	public int getCsrcCount() {
		return mCsrcCount;
	}

	public int getCsrcIdentifiers() {
		return mCsrcIdentifiers;
	}

	public int getDatagramSize() {
		return mDatagramSize;
	}

	public int getExtension() {
		return mExtension;
	}

	public int getMarker() {
		return mMarker;
	}

	public int getPadding() {
		return mPadding;
	}

	public int getPayloadType() {
		return mPayloadType;
	}

	public int getRtpHeaderSize() {
		return mRtpHeaderSize;
	}

	public int getSequenceNumber() {
		return mSequenceNumber;
	}

	public long getSsrcIdentifier() {
		return mSsrcIdentifier;
	}

	public long getTimestamp() {
		return mTimestamp;
	}

	public int getVersion() {
		return mVersion;
	}

	@Override public String toString() {
		return "RTPHeader{" +
				"mVersion=" + mVersion +
				", mPadding=" + mPadding +
				", mExtension=" + mExtension +
				", mCsrcCount=" + mCsrcCount +
				", mMarker=" + mMarker +
				", mPayloadType=" + mPayloadType +
				", mSequenceNumber=" + mSequenceNumber +
				", mTimestamp=" + mTimestamp +
				", mSsrcIdentifier=" + mSsrcIdentifier +
				", mCsrcIdentifiers=" + mCsrcIdentifiers +
				", mRtpHeaderSize=" + mRtpHeaderSize +
				", mDatagramSize=" + mDatagramSize +
				'}';
	}

	/**
	 * rtpPackage needs at least 12 bytes, or the ByteBuffer.wrap calls throw. The header grows by
	 * 4 bytes per CSRC entry: a first byte of 0x82 gives version 2 and CSRC count 2, so the header
	 * is 20 bytes and a 180-byte packet leaves 160. A packageSize smaller than the header gives a
	 * negative datagram size.
	 */
	public void updateHederFieldsForPackage(byte[] rtpPackage, int packageSize) {
		mVersion = (rtpPackage[0] >> 6) & 0x03;
		mPadding = (rtpPackage[0] >> 5) & 0x01;
		mExtension = (rtpPackage[0] >> 4) & 0x01;
		mCsrcCount = (rtpPackage[0]) & 0x07;
		mRtpHeaderSize = RTP_HEADER_MIN + (mCsrcCount * 4);
		mDatagramSize = (packageSize - mRtpHeaderSize);
		mMarker = (rtpPackage[1] >> 7) & 0x01;
		mPayloadType = (rtpPackage[1]) & 0x7F;
		// Masking with 0xFFFF and 0xFFFFFFFFL turns the signed big-endian reads into unsigned
		// values: the sequence number spans 0 to 65535, and the timestamp and SSRC reach 2^32-1.
		mSequenceNumber = ((ByteBuffer.wrap(rtpPackage, 2, 2).getShort()) & 0xFFFF);
		mTimestamp = ((ByteBuffer.wrap(rtpPackage, 4, 4).getInt()) & 0xFFFFFFFFL);
		mSsrcIdentifier = ((ByteBuffer.wrap(rtpPackage, 8, 4).getInt()) & 0xFFFFFFFFL);
		mCsrcIdentifiers = 0;
	}
}
