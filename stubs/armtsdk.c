/*
 * Stand-in for the board's native library libarmtsdk, for machines without the board.
 * Each writer puts the characters of its array, one byte each, into a file of its own in the
 * folder that ARMTSDK_STORAGE names (the working folder when it is unset), replacing what was
 * there. Each returns 0, or -1 when the array is null or the file cannot be written.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

static jint write_chars(JNIEnv *env, jcharArray chars, const char *name)
{
    const char *dir = getenv("ARMTSDK_STORAGE");
    char path[4096];
    FILE *file;
    jchar *data;
    jsize i, len;
    int failed;

    if (chars == NULL)
        return -1;
    snprintf(path, sizeof path, "%s/%s", dir ? dir : ".", name);
    file = fopen(path, "wb");
    if (file == NULL)
        return -1;
    len = (*env)->GetArrayLength(env, chars);
    data = (*env)->GetCharArrayElements(env, chars, NULL);
    for (i = 0; i < len; i++)
        fputc((char) data[i], file);
    (*env)->ReleaseCharArrayElements(env, chars, data, JNI_ABORT);
    failed = ferror(file);
    return (fclose(file) != 0 || failed) ? -1 : 0;
}

JNIEXPORT jint JNICALL Java_cn_com_lanvara_sdk_hardware_Storage_writeSN(JNIEnv *env, jclass cls, jcharArray sn)
{
    return write_chars(env, sn, "sn");
}

JNIEXPORT jint JNICALL Java_cn_com_lanvara_sdk_hardware_Storage_writeWIFIMAC(JNIEnv *env, jclass cls, jcharArray wifi)
{
    return write_chars(env, wifi, "wifi_mac");
}

JNIEXPORT jint JNICALL Java_cn_com_lanvara_sdk_hardware_Storage_writeBTMAC(JNIEnv *env, jclass cls, jcharArray bt)
{
    return write_chars(env, bt, "bt_mac");
}

JNIEXPORT jint JNICALL Java_cn_com_lanvara_sdk_hardware_Storage_writeLANMAC(JNIEnv *env, jclass cls, jcharArray lan)
{
    return write_chars(env, lan, "lan_mac");
}
