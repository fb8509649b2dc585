/*
 * Stand-in for the RakNet transport library (libraknet_jni.so that com.weldenor.raknetsdk.RakNetJni
 * loads; the real one and its server are not available). Everything stays on this machine: what a
 * RaknetSender sends for a media id is handed at once, on the sender's thread, to the receiver
 * registered for the same media id in this process (RakNetJni.onVideo / onAudio). It also parses
 * the DH frame header written by the DHMedia stand-in (stubs/com/weldenor/media/utils/DHMedia.java):
 *   0..3 "DHAF"  4 frame type (1 = I)  5 payload type  6 frame rate  7 header length (20)
 *   8..11 frame length incl. header (big-endian)  12..15 sequence number (big-endian)  16..19 pts ms
 * Build: stubs/native/build.sh. raknet2's natives are not provided.
 */
#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define MAX_RECEIVERS 256
#define DH_HEADER_LEN 20
#define EVENT_CONN 0
#define EVENT_DISCONN 1

typedef struct {
    jlong mid;
    jobject weak;   /* global ref to the Java WeakReference<RaknetReceiver> */
    int receiving;  /* setReceiveState: 0 pauses delivery */
} Receiver;

typedef struct {
    int pt, width, height, fps, bitrate, sample_rate, channels;
} SenderInfo;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static Receiver receivers[MAX_RECEIVERS];
static jclass jni_class, byte_buffer_class;
static jmethodID on_video, on_audio, on_event, allocate_direct;
static int connected, muted, qos_enable, qos_min_bw, log_level;
static char log_path[512];

static void log_line(const char *what, const char *detail) {
    if (!log_path[0]) return;
    FILE *f = fopen(log_path, "a");
    if (f) {
        fprintf(f, "raknet %s %s\n", what, detail ? detail : "");
        fclose(f);
    }
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *env;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK) return JNI_ERR;
    jclass c = (*env)->FindClass(env, "com/weldenor/raknetsdk/RakNetJni");
    jclass b = (*env)->FindClass(env, "java/nio/ByteBuffer");
    if (!c || !b) return JNI_ERR;
    jni_class = (*env)->NewGlobalRef(env, c);
    byte_buffer_class = (*env)->NewGlobalRef(env, b);
    on_video = (*env)->GetStaticMethodID(env, c, "onVideo", "(Ljava/lang/Object;Ljava/nio/ByteBuffer;II)V");
    on_audio = (*env)->GetStaticMethodID(env, c, "onAudio", "(Ljava/lang/Object;Ljava/nio/ByteBuffer;II)V");
    on_event = (*env)->GetStaticMethodID(env, c, "onEvent", "(ILjava/lang/String;)V");
    allocate_direct = (*env)->GetStaticMethodID(env, b, "allocateDirect", "(I)Ljava/nio/ByteBuffer;");
    return JNI_VERSION_1_6;
}

static void fire_event(JNIEnv *env, int type, const char *data) {
    jstring s = (*env)->NewStringUTF(env, data ? data : "");
    (*env)->CallStaticVoidMethod(env, jni_class, on_event, type, s);
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionDescribe(env);
    (*env)->DeleteLocalRef(env, s);
}

static Receiver *find(jlong mid) {
    for (int i = 0; i < MAX_RECEIVERS; i++)
        if (receivers[i].weak && receivers[i].mid == mid) return &receivers[i];
    return NULL;
}

/* Hands len bytes to the receiver of mid; returns len, or 0 when nobody takes them. */
static jint deliver(JNIEnv *env, jlong mid, const jbyte *src, jbyteArray array, jint off, jint len, int type, int audio) {
    pthread_mutex_lock(&lock);
    Receiver *r = find(mid);
    jobject weak = (r && r->receiving && !(audio && muted)) ? (*env)->NewLocalRef(env, r->weak) : NULL;
    pthread_mutex_unlock(&lock);
    if (!weak) return 0;
    jobject buf = (*env)->CallStaticObjectMethod(env, byte_buffer_class, allocate_direct, len);
    jbyte *dst = buf ? (*env)->GetDirectBufferAddress(env, buf) : NULL;
    if (!dst) {
        (*env)->DeleteLocalRef(env, weak);
        return 0;
    }
    if (src) memcpy(dst, src + off, len);
    else (*env)->GetByteArrayRegion(env, array, off, len, dst);
    (*env)->CallStaticVoidMethod(env, jni_class, audio ? on_audio : on_video, weak, buf, type, len);
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionDescribe(env);
    (*env)->DeleteLocalRef(env, buf);
    (*env)->DeleteLocalRef(env, weak);
    return len;
}

/* ---- session ---- */

JNIEXPORT jint JNICALL Java_com_weldenor_raknetsdk_RakNetJni__1createWithCookie(JNIEnv *env, jclass c, jstring cookie) {
    const char *s = cookie ? (*env)->GetStringUTFChars(env, cookie, NULL) : "";
    connected = 1;
    log_line("create", s);
    fire_event(env, EVENT_CONN, s);
    if (cookie) (*env)->ReleaseStringUTFChars(env, cookie, s);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_weldenor_raknetsdk_RakNetJni__1createWithCookieRe(JNIEnv *env, jclass c, jstring cookie) {
    return Java_com_weldenor_raknetsdk_RakNetJni__1createWithCookie(env, c, cookie);
}

JNIEXPORT jint JNICALL Java_com_weldenor_raknetsdk_RakNetJni__1destroy(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&lock);
    for (int i = 0; i < MAX_RECEIVERS; i++) {
        if (receivers[i].weak) (*env)->DeleteGlobalRef(env, receivers[i].weak);
        memset(&receivers[i], 0, sizeof(Receiver));
    }
    pthread_mutex_unlock(&lock);
    log_line("destroy", NULL);
    if (connected) {
        connected = 0;
        fire_event(env, EVENT_DISCONN, "");
    }
    return 0;
}

JNIEXPORT jint JNICALL Java_com_weldenor_raknetsdk_RakNetJni__1setLogPath(JNIEnv *env, jclass c, jstring path, jint level) {
    const char *s = path ? (*env)->GetStringUTFChars(env, path, NULL) : "";
    snprintf(log_path, sizeof(log_path), "%s", s);
    if (path) (*env)->ReleaseStringUTFChars(env, path, s);
    log_level = level;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_weldenor_raknetsdk_RakNetJni__1enableQos(JNIEnv *env, jclass c, jint enable, jint min_bw) {
    qos_enable = enable;
    qos_min_bw = min_bw;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_weldenor_raknetsdk_RakNetJni__1playOutMute(JNIEnv *env, jclass c, jboolean mute) {
    muted = mute;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_weldenor_raknetsdk_RakNetJni__1mediaControl(JNIEnv *env, jclass c, jint control, jstring data) {
    const char *s = data ? (*env)->GetStringUTFChars(env, data, NULL) : "";
    log_line("mediaControl", s);
    if (data) (*env)->ReleaseStringUTFChars(env, data, s);
    return connected ? 0 : -1;
}

/* ---- receivers ---- */

JNIEXPORT jint JNICALL Java_com_weldenor_raknetsdk_RakNetJni__1setMidCallback(JNIEnv *env, jclass c, jlong mid, jobject weak, jobject rec) {
    jfieldID ptr = rec ? (*env)->GetFieldID(env, (*env)->GetObjectClass(env, rec), "nativePtr", "J") : NULL;
    jint ret = 0;
    pthread_mutex_lock(&lock);
    Receiver *r = find(mid);
    if (r) {
        (*env)->DeleteGlobalRef(env, r->weak);
        memset(r, 0, sizeof(Receiver));
    }
    if (weak) {
        r = NULL;
        for (int i = 0; i < MAX_RECEIVERS && !r; i++)
            if (!receivers[i].weak) r = &receivers[i];
        if (r) {
            r->mid = mid;
            r->weak = (*env)->NewGlobalRef(env, weak);
            r->receiving = 1;
        } else {
            ret = -1;
        }
    }
    pthread_mutex_unlock(&lock);
    if (ptr) (*env)->SetLongField(env, rec, ptr, weak && r ? (jlong) (r - receivers) + 1 : 0);
    return ret;
}

JNIEXPORT jint JNICALL Java_com_weldenor_raknetsdk_RakNetJni__1setReceiveState(JNIEnv *env, jclass c, jlong mid, jint status) {
    pthread_mutex_lock(&lock);
    Receiver *r = find(mid);
    if (r) r->receiving = status != 0;
    pthread_mutex_unlock(&lock);
    return r ? 0 : -1;
}

/* The sender of this loopback is in this process and is not told; the request is only logged. */
JNIEXPORT jint JNICALL Java_com_weldenor_raknetsdk_RakNetJni__1requestIFrame(JNIEnv *env, jclass c, jlong mid) {
    char m[32];
    pthread_mutex_lock(&lock);
    Receiver *r = find(mid);
    pthread_mutex_unlock(&lock);
    snprintf(m, sizeof(m), "%lld", (long long) mid);
    log_line("requestIFrame", m);
    return r ? 0 : -1;
}

/* Delivered buffers are Java direct buffers the collector frees; a returned one needs nothing. */
JNIEXPORT void JNICALL Java_com_weldenor_raknetsdk_RaknetReceiver_addCallback(JNIEnv *env, jobject self, jlong ptr, jobject buf) {
}

/* ---- DH frame parsing ---- */

static int read_be32(const uint8_t *p) {
    return (int) ((uint32_t) p[0] << 24 | (uint32_t) p[1] << 16 | (uint32_t) p[2] << 8 | p[3]);
}

/* 0 = valid, -1 = not a whole DH frame, -2 = valid but frames were lost before it. */
static jint parse(JNIEnv *env, const uint8_t *p, jint len, jobject data) {
    if (!p || len < DH_HEADER_LEN || memcmp(p, "DHA", 3) != 0 || p[7] != DH_HEADER_LEN) return -1;
    int total = read_be32(p + 8);
    if (total < DH_HEADER_LEN || total > len) return -1;
    jclass c = (*env)->GetObjectClass(env, data);
    jfieldID seq_id = (*env)->GetFieldID(env, c, "seq", "I");
    int last = (*env)->GetIntField(env, data, seq_id), seq = read_be32(p + 12);
    (*env)->SetIntField(env, data, (*env)->GetFieldID(env, c, "frame_type", "I"), p[4]);
    (*env)->SetIntField(env, data, (*env)->GetFieldID(env, c, "payload_type", "I"), p[5]);
    (*env)->SetIntField(env, data, (*env)->GetFieldID(env, c, "frame_rate", "I"), p[6]);
    (*env)->SetIntField(env, data, (*env)->GetFieldID(env, c, "payload_off", "I"), DH_HEADER_LEN);
    (*env)->SetIntField(env, data, (*env)->GetFieldID(env, c, "payload_len", "I"), total - DH_HEADER_LEN);
    (*env)->SetIntField(env, data, seq_id, seq);
    return (last >= 0 && seq != last + 1) ? -2 : 0;
}

static jint is_i_frame(const uint8_t *p, jint len) {
    if (!p || len < DH_HEADER_LEN || memcmp(p, "DHA", 3) != 0) return -1;
    return p[4] == 1;
}

JNIEXPORT jint JNICALL Java_com_weldenor_raknetsdk_RakNetJni__1parseVideo(JNIEnv *env, jclass c, jbyteArray buf, jint len, jobject data) {
    jbyte *p = (*env)->GetByteArrayElements(env, buf, NULL);
    jint n = (*env)->GetArrayLength(env, buf);
    jint ret = parse(env, (const uint8_t *) p, len < n ? len : n, data);
    (*env)->ReleaseByteArrayElements(env, buf, p, JNI_ABORT);
    return ret;
}

JNIEXPORT jint JNICALL Java_com_weldenor_raknetsdk_RakNetJni__1parseVideoBuffer(JNIEnv *env, jclass c, jobject buf, jint len, jobject data) {
    return parse(env, (*env)->GetDirectBufferAddress(env, buf), len, data);
}

JNIEXPORT jint JNICALL Java_com_weldenor_raknetsdk_RakNetJni__1parseIsDHIFrame(JNIEnv *env, jclass c, jbyteArray buf, jint len) {
    jbyte *p = (*env)->GetByteArrayElements(env, buf, NULL);
    jint ret = is_i_frame((const uint8_t *) p, len);
    (*env)->ReleaseByteArrayElements(env, buf, p, JNI_ABORT);
    return ret;
}

JNIEXPORT jint JNICALL Java_com_weldenor_raknetsdk_RakNetJni__1parseIsDHIFrameBuffer(JNIEnv *env, jclass c, jobject buf, jint len) {
    return is_i_frame((*env)->GetDirectBufferAddress(env, buf), len);
}

/* ---- senders (RaknetSender.nativeInfo holds a SenderInfo) ---- */

static jfieldID info_field(JNIEnv *env, jobject self) {
    return (*env)->GetFieldID(env, (*env)->GetObjectClass(env, self), "nativeInfo", "J");
}

JNIEXPORT jint JNICALL Java_com_weldenor_raknetsdk_RaknetSender__1setStreamInfo(JNIEnv *env, jobject self, jint pt, jint w, jint h, jint fps, jint bitrate, jint sample_rate, jint channels) {
    jfieldID f = info_field(env, self);
    SenderInfo *info = (SenderInfo *) (intptr_t) (*env)->GetLongField(env, self, f);
    if (!info) {
        info = calloc(1, sizeof(SenderInfo));
        (*env)->SetLongField(env, self, f, (jlong) (intptr_t) info);
    }
    *info = (SenderInfo) {pt, w, h, fps, bitrate, sample_rate, channels};
    return 0;
}

JNIEXPORT jint JNICALL Java_com_weldenor_raknetsdk_RaknetSender__1release(JNIEnv *env, jobject self) {
    jfieldID f = info_field(env, self);
    free((void *) (intptr_t) (*env)->GetLongField(env, self, f));
    (*env)->SetLongField(env, self, f, 0);
    return 0;
}

static int sender_pt(jlong sender) {
    return sender ? ((SenderInfo *) (intptr_t) sender)->pt : 0;
}

/* mark is where the frame starts in buf, length its size. */
JNIEXPORT jint JNICALL Java_com_weldenor_raknetsdk_RaknetSender__1send___3BIIJJIJ(JNIEnv *env, jobject self, jbyteArray buf, jint mark, jint length, jlong mid, jlong pts, jint rate, jlong sender) {
    if (mark < 0 || length <= 0 || mark + length > (*env)->GetArrayLength(env, buf)) return -1;
    return deliver(env, mid, NULL, buf, mark, length, sender_pt(sender), 0);
}

JNIEXPORT jint JNICALL Java_com_weldenor_raknetsdk_RaknetSender__1send__Ljava_nio_ByteBuffer_2IIJJIJ(JNIEnv *env, jobject self, jobject buf, jint mark, jint length, jlong mid, jlong pts, jint rate, jlong sender) {
    jbyte *p = (*env)->GetDirectBufferAddress(env, buf);
    if (!p || mark < 0 || length <= 0 || mark + length > (*env)->GetDirectBufferCapacity(env, buf)) return -1;
    return deliver(env, mid, p, NULL, mark, length, sender_pt(sender), 0);
}

JNIEXPORT jint JNICALL Java_com_weldenor_raknetsdk_RaknetSender__1sendAudio(JNIEnv *env, jobject self, jbyteArray buf, jint mark, jint length, jlong mid, jlong pts, jint rate, jlong sender, jint sample_factor) {
    if (mark < 0 || length <= 0 || mark + length > (*env)->GetArrayLength(env, buf)) return -1;
    return deliver(env, mid, NULL, buf, mark, length, sender_pt(sender), 1);
}
