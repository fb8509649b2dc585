/*
 * Records microphone audio to an AMR-NB file through a single shared instance. startRecord sets
 * the start time, which names the file when no name is given, then opens the recorder and
 * schedules an automatic stop after maxDuration seconds. stopRecord keeps the file only when
 * recording lasted at least minDuration seconds and otherwise deletes it, while cancelRecord
 * always deletes it. Both cancel the pending auto-stop message and release the recorder.
 */
package com.quaralia.core.util.device;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.common.FileSavePath;
import com.quaralia.core.util.io.FileUtil;

import java.io.File;
import java.io.IOException;

/**
 * 录音管理类
 */
public class RecordUtil {

	/**
	 * 实例
	 */
	private static RecordUtil instance;

	/**
	 * The private constructor forces all callers through getInstance.
	 */
	private RecordUtil() {
	}

	/**
	 * 单例
	 */
	public static synchronized RecordUtil getInstance() {
		// The instance is created on the first call, and every later call returns that same
		// object.
		if(instance == null) {
			synchronized(CommonInfo.class) {
				if(instance == null) {
					instance = new RecordUtil();
				}
			}
		}
		return instance;
	}

	/**
	 * 最大限制时长，单位：秒
	 */
	private int maxDuration = 300;

	/**
	 * 最小限制时长，单位：秒
	 */
	private int minDuration = 1;

	/**
	 * 实际录音时长，单位：秒
	 */
	private int duration;

	/**
	 * 开始录音时间
	 */
	private long startRecordTime;

	/**
	 * 录音文件名称
	 */
	private String voiceFileName;

	/**
	 * 录音文件存放的文件夹
	 */
	private String folderPath = FileSavePath.getTempFolder();

	/**
	 * stopRecord returns these codes: 1 when the recording is kept and 0 when its file was
	 * deleted.
	 */
	public final int ResultCode_Success = 1;
	public final int ResultCode_Error = 0;

	/**
	 * 录音工具类
	 */
	private MediaRecorder mRecorder = null;

	private boolean isStartRecord = false;

	/**
	 * @param maxDuration the maxDuration to set
	 */
	public void setMaxDuration(int maxDuration) {
		this.maxDuration = maxDuration;
	}

	/**
	 * @param folderPath the folderPath to set
	 */
	public void setFolderPath(String folderPath) {
		this.folderPath = folderPath;
	}

	/**
	 * @param voiceFileName the voiceFileName to set
	 */
	public void setVoiceFileName(String voiceFileName) {
		this.voiceFileName = voiceFileName;
	}

	/**
	 * @param minDuration the minDuration to set
	 */
	public void setMinDuration(int minDuration) {
		this.minDuration = minDuration;
	}

	/**
	 * 开始录音
	 */
	public void startRecord() {
		isStartRecord = true;
		// The start time must be set before getFilePath runs below, because an empty voiceFileName
		// makes the timestamp the file name.
		startRecordTime = System.currentTimeMillis();
		if(mRecorder != null) {
			// A recorder left over from an earlier start is released first so that only one
			// MediaRecorder holds the microphone at a time.
			mRecorder.reset();
			mRecorder.release();
		}
		mRecorder = new MediaRecorder();
		mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		// 设置输出格式
		mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		// 设置音频采样率
		mRecorder.setAudioSamplingRate(8000);
		// 设置声道数
		mRecorder.setAudioChannels(1);
		// 设置输出文件
		mRecorder.setOutputFile(getFilePath());
		// 设置编码方式
		mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		try {
			mRecorder.prepare();
		}
		catch(IOException e) {
			e.printStackTrace();
			// When prepare fails, the recorder is released and the recording flag is cleared, so
			// that a later stopRecord takes its error branch.
			mRecorder.release();
			mRecorder = null;
			isStartRecord = false;
			return;
		}
		mRecorder.start();
		// The delay is given in milliseconds; with the default of 300 seconds, the message fires
		// after 300000 ms.
		handler.sendEmptyMessageDelayed(0, maxDuration * 1000);
	}

	/**
	 * The Handler has no explicit Looper, so it binds to the Looper of the thread that created the
	 * instance, and the auto-stop runs on that thread.
	 */
	private Handler handler = new Handler() {//达到最大时长后自动停止录音
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			stopRecord();
		}
	};

	/**
	 * 停止录音
	 */
	public int stopRecord() {
		if(handler != null) {
			handler.removeMessages(0);
		}
		int result;
		String filePath = getFilePath();
		long currentTime = System.currentTimeMillis();
		// With minDuration 1, a recording of 800 ms fails this test and its file is deleted, while
		// one of 2500 ms passes and is stored with duration 2, because the division truncates.
		if(isStartRecord && ((currentTime - startRecordTime) >= minDuration * 1000)
				&& startRecordTime != 0 && mRecorder != null) {
			mRecorder.stop();
			duration = (int) ((currentTime - startRecordTime) / 1000);
			result = ResultCode_Success;
		}
		else {
			// The path is rebuilt from the same name or start time used in startRecord, so it
			// points at the file being recorded.
			FileUtil.deleteFile(new File(filePath));
			duration = 0;
			result = ResultCode_Error;
		}
		isStartRecord = false;
		if(mRecorder != null) {
			mRecorder.reset();
			mRecorder.release();
			mRecorder = null;
		}
		return result;
	}

	/**
	 * 录音取消
	 */
	public void cancelRecord() {
		if(handler != null) {
			handler.removeMessages(0);
		}
		isStartRecord = false;
		// The file is deleted before voiceFileName is cleared, because getFilePath needs the name
		// to find that file.
		FileUtil.deleteFile(new File(getFilePath()));
		voiceFileName = "";
		if(mRecorder != null) {
			try {
				// MediaRecorder.stop() can throw a RuntimeException, for example when it has
				// captured no data; it is caught so that reset and release still run.
				mRecorder.stop();
			}
			catch(RuntimeException e) {
				e.printStackTrace();
			}
			mRecorder.reset();
			mRecorder.release();
			mRecorder = null;
		}
	}

	/**
	 * @return the maxDuration
	 */
	public int getMaxDuration() {
		return maxDuration;
	}

	/**
	 * @return the folderPath
	 */
	public String getFolderPath() {
		return folderPath;
	}

	/**
	 * @return the voiceFileName
	 */
	public String getVoiceFileName() {
		return voiceFileName;
	}

	/**
	 * @return the minDuration
	 */
	public int getMinDuration() {
		return minDuration;
	}

	/**
	 * @return the duration
	 */
	public int getDuration() {
		return duration;
	}

	/**
	 * @return isStartRecord
	 */
	public boolean isRecording() {
		return isStartRecord;
	}

	/**
	 * 获取录音文件的完整路径
	 */
	public String getFilePath() {
		// The folder is created, if needed, on each call before the path is built.
		FileUtil.foldCreate(folderPath);
		String filePath;
		// 用时间命名，避免重复
		if(TextUtils.isEmpty(voiceFileName)) {
			filePath = String.valueOf(startRecordTime);
		}
		else {
			filePath = voiceFileName;
		}
		if(!filePath.endsWith(".amr")) {
			filePath = filePath + ".amr";
		}
		if(!folderPath.endsWith("/")) {
			// The trailing slash is saved back into folderPath; for example, the folder "/tmp" and
			// the name "voice" give "/tmp/voice.amr".
			folderPath = folderPath + "/";
		}
		filePath = folderPath + filePath;
		return filePath;
	}

}
