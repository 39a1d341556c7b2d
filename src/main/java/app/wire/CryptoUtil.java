/*
 * Turns a serialized Payload into a Base64 token and hashes data with a shared MessageDigest.
 * encryptToken picks one of two paths by a config flag: one AEAD-encrypted chunk, or 255-byte
 * chunks each passed through encryptBlock and followed by a hash of the whole payload. computeHash
 * starts the DigestInitializer thread once through startWorker, then waits up to two seconds on
 * digestReady and uses whatever digest holds. So a digest must have been stored with setDigest and
 * the latch counted down before any hashing, and hence any hashed block, can succeed.
 * encodeCredentials separately serializes a username and password into a Request.
 */
package app.wire;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class CryptoUtil {
    /**
     * Shared digest read by computeHash once the latch opens; it is reset before each use and only
     * touched there while digestLock is held.
     */
    public static MessageDigest digest;
    public static final Object digestLock = new Object();
    /**
     * Read and set only under threadLock, so at most one DigestInitializer thread is ever started.
     */
    public static boolean initialized;
    public static final Object threadLock = new Object();
    /**
     * Starts at one; computeHash waits on it for at most two seconds, and nothing in this class
     * counts it down.
     */
    public static final CountDownLatch digestReady = new CountDownLatch(1);

    /**
     * Concurrent callers are safe to repeat: the check and set happen together under threadLock.
     */
    public static void startWorker() {
        synchronized (threadLock) {
            if (!initialized) {
                initialized = true;
                new Thread(new DigestInitializer(null)).start();
            }
        }
    }

    public static void setDigest(MessageDigest messageDigest) {
        digest = messageDigest;
    }

    // Length-prefixes and pads the data to one block, optionally prepends its hash, then runs the cipher rounds.
    public static byte[] encryptBlock(byte[] data, String key, boolean withHash) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        byte[] array;
        // Block sizes: without a hash i is 255, so the block is one length byte plus 255 bytes,
        // 256 in all; with a hash i is 239, giving 240 bytes and leaving room for 16 hash bytes in
        // the final 256-byte buffer.
        int i = withHash ? 239 : 255;
        // Input longer than i is not truncated; it is replaced by the serialized 4096-length
        // Payload from newMessage.
        if (data.length > i) {
            data = newMessage(4096).toByteArray();
        }
        // Random padding fills the block up to i bytes, and the leading length byte records where
        // real data ends, e.g. 10 data bytes at i = 255 get 245 padding bytes.
        if (data.length < i) {
            byte[] padding = new byte[i - data.length];
            new SecureRandom().nextBytes(padding);
            // The length is cast to a byte, so lengths 128 to 255 are stored as negative byte
            // values.
            array = ByteBuffer.allocate(i + 1).put((byte) data.length).put(data).put(padding).array();
        } else {
            array = ByteBuffer.allocate(i + 1).put((byte) data.length).put(data).array();
        }
        if (withHash) {
            array = ByteBuffer.allocate(256).put(computeHash(array)).put(array).array();
        }
        byte[] output = new byte[256];
        // Twelve rounds run in index order, each given the padded block and the same 256-byte
        // output buffer.
        CipherRound[] rounds = new CipherRounds().rounds;
        for (int round = 0; round < 12; round++) {
            rounds[round].apply(array, output);
        }
        // A null or empty key skips the key stream; longer keys are cut to 32 characters before
        // UTF-8 encoding, which can still give more than 32 bytes for non-ASCII text.
        if (key != null && key.length() > 0) {
            if (key.length() > 32) {
                key = key.substring(0, 32);
            }
            new KeyStream(key.getBytes("UTF-8")).process(output);
        }
        return output;
    }

    // Splits the data into ceil(length / 255) chunks of at most 255 bytes.
    public static Vector splitChunks(byte[] data, int size) {
        // Null or empty input yields null, not an empty vector; chunk length is fixed at 255.
        if (data == null || data.length <= 0) {
            return null;
        }
        // Ceiling division, e.g. 600 bytes gives (600 + 254) / 255 = 3 chunks of 255, 255 and 90
        // bytes.
        int count = (data.length + 254) / 255;
        Vector vector = new Vector();
        for (int index = 0; index < count; index++) {
            int start = index * 255;
            try {
                int end = data.length;
                if (end - start > 255) {
                    end = start + 255;
                }
                vector.add(Arrays.copyOfRange(data, start, end));
            } catch (IndexOutOfBoundsException e) {
                return null;
            }
        }
        return vector;
    }

    public static byte[] encodeCredentials(String username, String password, boolean flag) {
        RequestBuilder newBuilder = Request.newBuilder();
        try {
            // lets the catch clause below name this checked exception
            if (false) {
                throw (GeneralSecurityException) null;
            }
            // Values under three characters are used as raw ISO-8859-1 bytes, longer ones are
            // Base64-decoded; a decoding failure makes the whole method return null.
            byte[] decode = username.length() < 3 ? username.getBytes("ISO-8859-1") : Base64Util.decode(username, true);
            newBuilder.setUsername(ByteString.copyFrom(decode));
            byte[] decode2 = password.length() < 3 ? password.getBytes("ISO-8859-1") : Base64Util.decode(password, true);
            newBuilder.setPassword(ByteString.copyFrom(decode2));
            return ((Request) newBuilder.build()).toByteArray();
        } catch (UnsupportedEncodingException | GeneralSecurityException e) {
            return null;
        }
    }

    public static String encryptToken(Payload payload, String key) throws UnsupportedEncodingException, GeneralSecurityException {
        byte[] byteArray = payload.toByteArray();
        byte[] result;
        // With the flag off the AEAD provider is used with the key's bytes as associated data;
        // with it on, chunked block encryption is used.
        if (!((Boolean) ConfigStore.getInstance().get(ConfigFlags.CHUNKED_TOKEN_ENCRYPTION)).booleanValue()) {
            // Without an installed provider the AEAD path cannot run, so it throws at once.
            if (AeadProvider.instance == null) {
                throw new GeneralSecurityException();
            }
            byte[] associatedData = key != null ? key.getBytes() : new byte[0];
            byte[] encrypted = AeadProvider.instance.encrypt(byteArray, associatedData);
            EnvelopeBuilder newBuilder = Envelope.newBuilder();
            newBuilder.addChunk(ByteString.copyFrom(encrypted));
            // The AEAD envelope carries version 3 and one chunk, whereas the chunked envelope
            // carries no version but a hash of the full plaintext.
            newBuilder.setVersion(3);
            result = ((Envelope) newBuilder.build()).toByteArray();
        } else {
            Vector splitChunks = splitChunks(byteArray, 255);
            // Empty payload bytes make splitChunks return null, and then a serialized 4096-length
            // Payload is encrypted as one hashed block.
            if (splitChunks != null && splitChunks.size() != 0) {
                EnvelopeBuilder newBuilder2 = Envelope.newBuilder();
                int size = splitChunks.size();
                for (int i = 0; i < size; i++) {
                    newBuilder2.addChunk(ByteString.copyFrom(encryptBlock((byte[]) splitChunks.get(i), key, false)));
                }
                newBuilder2.setHash(ByteString.copyFrom(computeHash(byteArray)));
                result = ((Envelope) newBuilder2.build()).toByteArray();
            } else {
                result = encryptBlock(newMessage(4096).toByteArray(), key, true);
            }
        }
        // Both paths end here, Base64-encoding the envelope or block bytes with the same flag
        // encodeCredentials passes to decode.
        return Base64Util.encode(result, true);
    }

    /**
     * Builds a Payload whose length field is 4096.
     */
    public static Payload newMessage(int length) {
        MessageBuilder newBuilder = Payload.newBuilder();
        newBuilder.setLength(4096L);
        return (Payload) newBuilder.build();
    }

    public static byte[] computeHash(byte[] data) throws NoSuchAlgorithmException {
        MessageDigest messageDigest;
        byte[] hash;
        // Holding digestLock serializes all hashing, since a MessageDigest keeps internal state;
        // callers also queue here during the wait.
        synchronized (digestLock) {
            startWorker();
            try {
                // Waits at most two seconds; a timeout and an interrupt both end in
                // NoSuchAlgorithmException.
                if (!digestReady.await(2L, TimeUnit.SECONDS)) {
                    messageDigest = null;
                } else {
                    messageDigest = digest;
                }
            } catch (InterruptedException e) {
                messageDigest = null;
            }
            if (messageDigest == null) {
                throw new NoSuchAlgorithmException("Cannot compute hash");
            }
            // Reset clears any leftover state so the hash covers only this call's data.
            messageDigest.reset();
            messageDigest.update(data);
            hash = digest.digest();
        }
        return hash;
    }
}
