#include <jni.h>

/* The build passes NATIVE_BASE_URL, already in the form that AdsCallMethod.getBaseUrl reads.
 * Empty by default: getBaseUrl then keeps the stored BASE_URL setting. */
#ifndef NATIVE_BASE_URL
#define NATIVE_BASE_URL ""
#endif

JNIEXPORT jstring JNICALL
Java_com_example_wifihacker_Activity_SplashActivity_stringFromJNI(JNIEnv *env, jobject thiz) {
    (void) thiz;
    return (*env)->NewStringUTF(env, NATIVE_BASE_URL);
}
