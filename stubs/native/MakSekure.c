/*
 * Stand-in for the native library MakSekure, which hides the ad service's address (its own value
 * is not decoded here). MitAdsService() returns the base URL that the system property
 * "mitads.url" gives, else the environment variable MITADS_URL, else the stand-in ad service
 * (stubs/adservice) on this machine's loopback at its default port.
 */
#include <jni.h>
#include <stdlib.h>

JNIEXPORT jstring JNICALL Java_music_folder_ets_player_MitUtils_LoadMakSekure_MitAdsService(JNIEnv *env, jobject self)
{
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jobject url = (*env)->CallStaticObjectMethod(env, system, getProperty, (*env)->NewStringUTF(env, "mitads.url"));
    if (url == NULL) {
        const char *value = getenv("MITADS_URL");
        url = (*env)->NewStringUTF(env, value != NULL ? value : "http://127.0.0.1:8765/");
    }
    return (jstring) url;
}
