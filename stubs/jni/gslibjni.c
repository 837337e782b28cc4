/*
 * Stand-in for the app's own native library libgslibjni (not in the tree): VipNative, GsCryption
 * and GsNative. build/prepare.py compiles it with gcc into target/native. The VIP answers are
 * always "not VIP, no valid expiry". Each encrypt/decrypt pair is a reversible transform of its
 * own. getApiKey gives the system property gsxb.apiKey ("" when unset).
 */
#include <jni.h>
#include <stdlib.h>

JNIEXPORT jboolean JNICALL Java_com_valvotix_jni_VipNative_isVip(JNIEnv *env, jclass cls, jobject ctx) {
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_valvotix_jni_VipNative_isVipValidPermanently(JNIEnv *env, jclass cls, jobject ctx, jlong deviceTime) {
    return JNI_FALSE;
}

JNIEXPORT jlong JNICALL Java_com_valvotix_jni_VipNative_getVipExpireDate(JNIEnv *env, jclass cls, jobject ctx) {
    return 0;
}

/* Media bytes in place, each byte alone (callers pass chunks without their offset):
 * rotate left by 3, then xor 0x5C. */
static void gs_bytes(JNIEnv *env, jbyteArray data, jint len, int encrypt) {
    if (data == NULL) return;
    jsize n = (*env)->GetArrayLength(env, data);
    if (len > n) len = n;
    if (len <= 0) return;
    jbyte *b = (*env)->GetByteArrayElements(env, data, NULL);
    for (jint i = 0; i < len; i++) {
        unsigned char x = (unsigned char) b[i];
        if (encrypt) {
            x = (unsigned char) (((x << 3) | (x >> 5)) ^ 0x5C);
        } else {
            x ^= 0x5C;
            x = (unsigned char) ((x >> 3) | (x << 5));
        }
        b[i] = (jbyte) x;
    }
    (*env)->ReleaseByteArrayElements(env, data, b, 0);
}

JNIEXPORT void JNICALL Java_com_valvotix_jni_GsCryption_encryptData(JNIEnv *env, jobject self, jobject ctx, jbyteArray data, jint len) {
    gs_bytes(env, data, len, 1);
}

JNIEXPORT void JNICALL Java_com_valvotix_jni_GsCryption_decryptData(JNIEnv *env, jobject self, jobject ctx, jbyteArray data, jint len) {
    gs_bytes(env, data, len, 0);
}

JNIEXPORT jstring JNICALL Java_com_valvotix_jni_GsCryption_getApiKey(JNIEnv *env, jclass cls, jobject ctx) {
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, sys, get,
            (*env)->NewStringUTF(env, "gsxb.apiKey"), (*env)->NewStringUTF(env, ""));
}

/* Strings: each UTF-16 unit xor a key that moves with its index, written as 4 hex digits.
 * Text that is not such hex decrypts to "". */
static jchar str_key(jsize i) {
    return (jchar) (0x9E37 + i * 0x61);
}

JNIEXPORT jstring JNICALL Java_com_valvotix_jni_GsNative_encryptString(JNIEnv *env, jclass cls, jobject ctx, jstring str) {
    static const char hex[] = "0123456789abcdef";
    if (str == NULL) return NULL;
    jsize n = (*env)->GetStringLength(env, str);
    const jchar *s = (*env)->GetStringChars(env, str, NULL);
    char *out = malloc((size_t) n * 4 + 1);
    for (jsize i = 0; i < n; i++) {
        jchar u = s[i] ^ str_key(i);
        for (int k = 0; k < 4; k++) out[i * 4 + k] = hex[(u >> (12 - 4 * k)) & 0xF];
    }
    out[n * 4] = 0;
    (*env)->ReleaseStringChars(env, str, s);
    jstring r = (*env)->NewStringUTF(env, out);
    free(out);
    return r;
}

JNIEXPORT jstring JNICALL Java_com_valvotix_jni_GsNative_decryptString(JNIEnv *env, jclass cls, jobject ctx, jstring str) {
    if (str == NULL) return NULL;
    jsize n = (*env)->GetStringLength(env, str);
    const jchar *s = (*env)->GetStringChars(env, str, NULL);
    jsize m = n / 4;
    jchar *out = malloc(sizeof(jchar) * (size_t) (m + 1));
    int ok = n % 4 == 0;
    for (jsize i = 0; ok && i < m; i++) {
        jchar u = 0;
        for (int k = 0; k < 4; k++) {
            jchar c = s[i * 4 + k];
            int d = c >= '0' && c <= '9' ? c - '0' : c >= 'a' && c <= 'f' ? c - 'a' + 10 : -1;
            if (d < 0) { ok = 0; break; }
            u = (jchar) (u << 4 | d);
        }
        out[i] = u ^ str_key(i);
    }
    (*env)->ReleaseStringChars(env, str, s);
    jstring r = (*env)->NewString(env, out, ok ? m : 0);
    free(out);
    return r;
}
