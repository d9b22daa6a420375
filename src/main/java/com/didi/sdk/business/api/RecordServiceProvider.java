/*
 * Defines the contract of a pluggable audio-recording service and the value types it hands to
 * callers. A provider is started either with a ReadyCallback or with an Activity and a trigger
 * string, and then exposes a Presenter, a Controller, a Reporter, an Attachable and an
 * AudioRecordConfig. Attachable placements are assembled by PlacementBuilder, whose default active
 * region is the full system display. AudioRecordConfig is filled either from JSON by Gson, off the
 * main thread, or from fixed defaults; it stores durations in seconds and returns some of them in
 * milliseconds. Listeners and callbacks carry start, pause, error and completion events and
 * integer error codes back to callers.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;

import com.didi.sdk.business.api.serving.core.RecordServing;
import com.didichuxing.foundation.service.annotation.Privatization;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;

/**
 * The instance handed to ReadyCallback.onSuccess is of this type, so that callback is one way a
 * caller obtains a provider.
 */
@Privatization
public interface RecordServiceProvider {
    void start(ReadyCallback callback);

    void start(Activity activity, String triggerFrom);

    Attachable getAttachable();

    boolean isAvailable();

    RecordServing getServing();

    void reset();

    Presenter getPresenter();

    Controller getController();

    Reporter getReporter();

    //AudioRecordConfig
    RecordServiceProvider.AudioRecordConfig getConfig();

    /**
     * Abstract base for recording presenters; the no-arg constructor leaves the protected host
     * field null, so getPresenter returns null until a subclass assigns it or the one-argument
     * constructor is used.
     */
    static abstract class Presenter {

        protected RecordContract.PresenterHost presenter;

        public Presenter() {

        }

        public Presenter(RecordContract.PresenterHost presenter) {
            this.presenter = presenter;
        }

        public RecordContract.PresenterHost getPresenter() {
            return presenter;
        }

        public abstract void begin();

        public abstract void cancel();

        public abstract void finish();

        public abstract void prepare();

        /**
         * isPrepared and canRecord are queries, while prepare, begin, cancel and finish are the
         * actions a subclass implements.
         */
        public abstract boolean isPrepared();


        public abstract boolean canRecord();
    }

    /**
     * Listener registration is overloaded by type: a RecordStateListener receives lifecycle events
     * and an ErrorCallback receives integer error codes, so each must be removed through the
     * removeListener overload of its own type.
     */
    interface Controller {
        void start();

        void stop();

        void release();

        void addListener(RecordStateListener listener);

        void addListener(ErrorCallback callback);

        void removeListener(RecordStateListener listener);

        void removeListener(ErrorCallback callback);

        boolean isRunning();
    }

    /**
     * Each report overload adds one more argument to the previous one: a description, then an
     * order id, then an extra string.
     */
    interface Reporter {
        void report(int code);

        void report(int code, String desc);

        void report(int code, String desc, String orderId);

        void report(int code, String desc, String orderId, String extra);
    }

    interface Attachable {
        void attach(Activity act);

        /**
         * The one-argument attach takes no Placement, while this overload lets the caller pass one
         * built by PlacementBuilder.
         */
        void attach(Activity act, Placement placement);

        void detach(Activity act);

        /**
         * The constructor is private, so every Placement comes from PlacementBuilder.build;
         * gravity, position and region are final, and only mode is a non-final field.
         */
        final class Placement {
            /**
             * MODE_DEFAULT is what the two-argument setPosition stores; both constants are
             * negative, so they cannot collide with the default mode 0 of a builder that never had
             * setPosition called.
             */
            public static final int MODE_DEFAULT = -1;
            public static final int MODE_IGNORE = -2;

            public int getGravity() {
                return gravity;
            }

            public int getX() {
                return x;
            }

            public int getY() {
                return y;
            }

            public int getMode() {
                return mode;
            }

            public Rect getActiveRegion() {
                return activeRegion;
            }

            @Override
            public String toString() {
                return "LocationProvider{"
                        + "mGravity=" + gravity
                        + ", mX=" + x
                        + ", mY=" + y
                        + ", mMode=" + mode
                        + ", mActiveRegion=" + activeRegion
                        + '}';
            }

            private final int gravity;
            private final int x;
            private final int y;
            private int mode;

            private final Rect activeRegion;

            // 由 builder 创建
            private Placement(int gravity, int x, int y, int mode, Rect activeRegion) {
                this.gravity = gravity;
                this.x = x;
                this.y = y;
                this.mode = mode;
                this.activeRegion = activeRegion;
            }

            public static class PlacementBuilder {

                /**
                 * If setPosition is never called, x, y and mode all stay 0, so build yields mode 0
                 * rather than MODE_DEFAULT.
                 */
                private int mode;
                private int x;
                private int y;
                // 默认活动区域为整个屏幕
                private static final Rect DEFAULT_ACTIVE_REGION;

                static {
                    // Runs once, when the class is first initialized, and reads the system display
                    // size in pixels; for a 1080 by 2340 display the default region becomes
                    // Rect(0, 0, 1080, 2340).
                    DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
                    // Every Placement built after useDefaultRegion receives this same Rect
                    // instance, so changing the Rect returned by its getActiveRegion also changes
                    // the region seen by every other such Placement.
                    DEFAULT_ACTIVE_REGION = new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);

                }

                /**
                 * Bottom and end gravity is used unless the deprecated setGravity overrides it.
                 */
                private int gravity = Gravity.BOTTOM | Gravity.END;

                private Rect activeRegion;

                @Deprecated
                public PlacementBuilder setGravity(int gravity) {
                    this.gravity = gravity;
                    return this;
                }

                /**
                 * Delegates with MODE_DEFAULT, so setPosition(10, 20) is the same as
                 * setPosition(10, 20, Placement.MODE_DEFAULT).
                 */
                public PlacementBuilder setPosition(int x, int y) {
                    return setPosition(x, y, Placement.MODE_DEFAULT);
                }

                public PlacementBuilder setPosition(int x, int y, int mode) {
                    this.x = x;
                    this.y = y;
                    this.mode = mode;
                    return this;
                }

                public PlacementBuilder setActiveRegion(Rect region) {
                    this.activeRegion = region;
                    return this;
                }


                /**
                 * Takes the place of an explicit setActiveRegion call; one of the two must come
                 * before build.
                 */
                public PlacementBuilder useDefaultRegion() {
                    return setActiveRegion(DEFAULT_ACTIVE_REGION);
                }

                /**
                 * Expects an active region to have been set first; the assert checks this only
                 * when Java assertions are enabled, otherwise a null region goes into the
                 * Placement.
                 */
                public Placement build() {
                    assert activeRegion != null;
                    return new Placement(gravity, x, y, mode, activeRegion);
                }
            }

            /**
             * SOURCE retention means the annotation is discarded by the compiler and cannot be
             * seen through reflection at run time.
             */
            @Retention(RetentionPolicy.SOURCE)
            public @interface Mode {
            }


        }

    }

    interface RecordStateListener {

        void onStart();

        void onPause();

        void onError();

        void onComplete();
    }

    interface ReadyCallback {
        void onSuccess(RecordServiceProvider plugin);
    }

    interface ErrorCallback {
        void onError(int errCode);
    }

    interface RecordListener extends RecordStateListener {

    }

    public static interface StatusCodes {
        int STATUS_CODE_1 = 1;
        int STATUS_CODE_2 = 2;
        int STATUS_CODE_3 = 3;
        int STATUS_CODE_4 = 4;
        int STATUS_CODE_5 = 5;
        int STATUS_CODE_6 = 6;
        int STATUS_CODE_7 = 7;
        int STATUS_CODE_8 = 8;
        int STATUS_CODE_9 = 9;
        int STATUS_CODE_10 = 10;
        int STATUS_CODE_11 = 11;
        int STATUS_CODE_12 = 12;
        int STATUS_CODE_13 = 13;
        int STATUS_CODE_14 = 14;
        int STATUS_CODE_15 = 15;
        int STATUS_CODE_16 = 16;
        int STATUS_CODE_17 = 17;
        int STATUS_CODE_18 = 18;
        int STATUS_CODE_19 = 19;
        int STATUS_CODE_20 = 20;

        /**
         * Int and String constants are kept apart here; a String such as "1" is not equal to the
         * int 1, so a caller must use the constant of the type its API expects.
         */
        public static interface Values {
            int VALUE_65 = 7;
            int VALUE_64 = 6;
            int VALUE_63 = 5;
            int VALUE_62 = 4;
            int VALUE_61 = 3;
            int VALUE_60 = 2;
            int VALUE_59 = 1;

            String VALUE_58 = "4";
            String VALUE_57 = "2";
            String VALUE_56 = "3";
            String VALUE_55 = "1";
            String VALUE_54 = "0";

            String VALUE_53 = "2";
            String VALUE_52 = "0";
            String VALUE_51 = "11";
            String VALUE_50 = "1";
            String VALUE_49 = "1";
            String VALUE_48 = "1";
            String VALUE_47 = "2";
            String VALUE_46 = "3";
            String VALUE_45 = "10";
            String VALUE_44 = "1";
            String VALUE_43 = "8";
            String VALUE_42 = "2";
            String VALUE_41 = "1";
            String VALUE_40 = "3";
            String VALUE_39 = "6";
            String VALUE_38 = "4";
            String VALUE_37 = "4";
            String VALUE_36 = "4";
            String VALUE_35 = "1";
            String VALUE_34 = "0";
            String VALUE_33 = "0";
            String VALUE_32 = "0";
            String VALUE_31 = "3";
            String VALUE_30 = "0";
            String VALUE_29 = "0";
            String VALUE_28 = "2";
            String VALUE_27 = "6";
            String VALUE_26 = "1";
            String VALUE_25 = "2";
            String VALUE_24 = "5";
            String VALUE_23 = "7";
            String VALUE_22 = "3";
            int VALUE_21 = 1;
            String VALUE_20 = "1";
            String VALUE_19 = "4";
            String VALUE_18 = "1";
            String VALUE_17 = "3";
            String VALUE_16 = "9";
            String VALUE_15 = "1";
            String VALUE_14 = "2";
            String VALUE_13 = "2";
            String VALUE_12 = "1";
            String VALUE_11 = "5";
            int VALUE_10 = -1;
            String VALUE_09 = "7";
            int VALUE_08 = 0;
            int VALUE_07 = 4;
            int VALUE_06 = 3;
            int VALUE_05 = 2;
            int VALUE_04 = 1;
            String VALUE_03 = "1";
            String VALUE_02 = "6";
            String VALUE_01 = "5";

        }

    }

    /**
     * Gson fills these private fields by reflection through their SerializedName keys, bypassing
     * the setters, so JSON durations land here as raw second values and keys absent from the JSON
     * leave Java defaults of 0 or null.
     */
    public static class AudioRecordConfig {
        /**
         * 上传地址
         */
        @SerializedName("upload_url")
        private String mUploadUrl;
        /**
         * 传输上传失败重试的最大次数
         */
        @SerializedName("max_retry")
        private int mMaxUploadRetry;
        /**
         * 录音文件的过期有效时间
         */
        @SerializedName("max_save_day")
        private int mAudioExpiredDay;

        /**
         * 录音多长时间自动分割一次文件
         */
        @SerializedName("auto_split_length")
        private int mAudioSegmentLen;

        /**
         * 守护行程中录音的分割时长
         */
        @SerializedName("guard_travel_split_length")
        private int mGuardTravelTimeSplit;

        /**
         * 敏感词上传地址
         */
        @SerializedName("sensitive_words_upload_url")
        private String mSensitiveWordsUploadUrl;
        /**
         * 麦克风授权超时时间
         */
        @SerializedName("microphone_no_response_time")
        private int mGrantPermisTimeout;
        /**
         * 延长录音时长，单位秒
         */
        @SerializedName("prolonged_duration")
        private int mProlongedRecordTime;

        /**
         * 第二个延长录音时长，单位秒
         */
        @SerializedName("prolonged_duration2")
        private int mProlongedRecordTime2;

        /**
         * 麦克风被占用的时候,显示的提醒
         */
        @SerializedName("microphone_block")
        private MicrophoneBlock mMicrophoneBlock;

        /**
         * Refuses to run on the main thread, throws NullPointerException for null or empty input,
         * and returns null when Gson reports malformed JSON; for example the input with max_retry
         * set to 3 yields a config whose retry count is 3 and whose other ints are 0, not the
         * createDefault values.
         */
        public static AudioRecordConfig fromJson2(String jsonStr) throws
                NullPointerException, JsonParseException {
            // Comparing the main Looper with the current thread's Looper detects a call on the UI
            // thread; a thread with no Looper gets null from myLooper and passes the check.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                throw new IllegalStateException(
                        "Failed to create AudioRecordConfig instance, shouldn't be invoke in main-thread.");
            }
            AudioRecordConfig config = null;
            // TextUtils.isEmpty is true for both null and the empty string, so both reach the
            // NullPointerException branch.
            if (!TextUtils.isEmpty(jsonStr)) {
                try {
                    final Gson gson = new Gson();
                    config = gson.fromJson(jsonStr, AudioRecordConfig.class);
                } catch (JsonParseException e) {
                    Log.w("AudioRecordConfig", "Failed to parse AudioRecordConfig.", e);
                }

            } else {
                throw new NullPointerException(
                        "Failed to create AudioRecordConfig instance, because of empty jsonStr.");
            }

            return config;
        }

        /**
         * @return config
         */
        public static AudioRecordConfig createDefault() {
            // Builds a config without JSON; durations are in seconds, so getProlongedRecordTime
            // returns 180 * 1000 = 180000 and getProlongedRecordTime2 returns 600000.
            AudioRecordConfig config = new AudioRecordConfig();
            config.setAudioSegmentLen(DEFAULT_AUDIO_SEGMENT_LEN);
            config.setAudioExpiredDay(DEFAULT_AUDIO_EXPIRED_DAY);
            config.setGuardTravelTimeSplit(DEFAULT_GUARD_TRAVEL_SPLIT);
            config.setMaxUploadRetry(DEFAULT_MAX_UPLOAD_RETRY);

            // Set from DEFAULT_PROLONGED_DURATION, so getGrantPermisTimeout on a default config
            // returns 180000; the microphone block stays null.
            config.setGrantPermisTimeout(DEFAULT_PROLONGED_DURATION);
            config.setProlongedRecordTime(DEFAULT_PROLONGED_DURATION);
            config.setProlongedRecordTime2(DEFAULT_PROLONGED_DURATION2);
            config.setUploadUrl(null);
            config.setSensitiveWordsUploadUrl(null);
            return config;
        }
        /**
         * Plain counts or seconds stored as given; the prolonged durations are written as minutes
         * times 60, so MAX_PROLONGED_DURATION is 1800 seconds.
         */
        private static final int DEFAULT_GUARD_TRAVEL_SPLIT = 30;
        private static final int DEFAULT_AUDIO_EXPIRED_DAY = 14;
        private static final int DEFAULT_AUDIO_SEGMENT_LEN = 5;
        public static final int DEFAULT_MAX_UPLOAD_RETRY = 5;
        public static final int DEFAULT_PROLONGED_DURATION = 3 * 60;
        public static final int DEFAULT_PROLONGED_DURATION2 = 10 * 60;
        public static final int MAX_PROLONGED_DURATION = 30 * 60;
        /**
         * Multiplier used by the getters that turn stored seconds into milliseconds.
         */
        public static final int MILLIS_PER_SECOND = 1000;

        public String getUploadUrl() {
            return mUploadUrl;
        }

        public void setUploadUrl(String url) {
            this.mUploadUrl = url;
        }

        public int getMaxUploadRetry() {
            return mMaxUploadRetry;
        }

        public void setMaxUploadRetry(int maxRetry) {
            this.mMaxUploadRetry = maxRetry;
        }

        public int getAudioExpiredDay() {
            return mAudioExpiredDay;
        }

        public void setAudioExpiredDay(int expiredDay) {
            this.mAudioExpiredDay = expiredDay;
        }

        public int getAudioSegmentLen() {
            return mAudioSegmentLen;
        }

        public void setAudioSegmentLen(int audioSegmentLen) {
            this.mAudioSegmentLen = audioSegmentLen;
        }

        public void setGuardTravelTimeSplit(int guardTravelTimeSplit) {
            this.mGuardTravelTimeSplit = guardTravelTimeSplit;
        }

        public int getGuardTravelTimeSplit() {
            return mGuardTravelTimeSplit;
        }

        public String getSensitiveWordsUploadUrl() {
            return mSensitiveWordsUploadUrl;
        }

        public void setSensitiveWordsUploadUrl(String sensitiveWordsUploadUrl) {
            this.mSensitiveWordsUploadUrl = sensitiveWordsUploadUrl;
        }

        /**
         * 麦克风授权超时时间，单位毫秒
         */
        public int getGrantPermisTimeout() {
            // Stored seconds are multiplied in int arithmetic, so 60 becomes 60000; values above
            // 2147483 seconds overflow int.
            return mGrantPermisTimeout * MILLIS_PER_SECOND;
        }

        public void setGrantPermisTimeout(int grantPermisTimeout) {
            this.mGrantPermisTimeout = grantPermisTimeout;
        }

        public int getProlongedRecordTime() {
            // Like the permission timeout, the stored seconds are returned as milliseconds, so 180
            // becomes 180000.
            return mProlongedRecordTime * MILLIS_PER_SECOND;
        }

        /**
         * Takes seconds, not the milliseconds its getter returns; passing 180000 here would make
         * the getter return 180000000.
         */
        public void setProlongedRecordTime(int prolongedRecordTime) {
            this.mProlongedRecordTime = prolongedRecordTime;
        }

        public int getProlongedRecordTime2() {
            // Seconds are stored and milliseconds are returned, as for getProlongedRecordTime.
            return mProlongedRecordTime2 * MILLIS_PER_SECOND;
        }

        public void setProlongedRecordTime2(int prolongedRecordTime2) {
            this.mProlongedRecordTime2 = prolongedRecordTime2;
        }

        public MicrophoneBlock getMicrophoneBlock() {
            return mMicrophoneBlock;
        }

        public void setMicrophoneBlock(MicrophoneBlock microphoneBlock) {
            this.mMicrophoneBlock = microphoneBlock;
        }

        @Override
        public String toString() {
            // Prints the stored second values, not the millisecond values the getters return.
            return "AudioRecordConfig{"
                    + "mUploadUrl='" + mUploadUrl + '\''
                    + ", mMaxUploadRetry=" + mMaxUploadRetry
                    + ", mAudioExpiredDay=" + mAudioExpiredDay
                    + ", mAudioSegmentLen=" + mAudioSegmentLen
                    + ", mSensitiveWordsUploadUrl=" + mSensitiveWordsUploadUrl
                    + ", mGrantPermisTimeout=" + mGrantPermisTimeout
                    + ", mProlongedRecordTime=" + mProlongedRecordTime
                    + ", mMicrophoneBlock=" + mMicrophoneBlock
                    + '}';
        }

        /**
         * Nested JSON object under the microphone_block key; it is Serializable, and Gson maps
         * text, tts, time_arr and flag onto its private fields.
         */
        public static class MicrophoneBlock implements Serializable {

            @SerializedName("text")
            private String mText;
            @SerializedName("tts")
            private String mTts;
            @SerializedName("time_arr")
            private int[] mTimeArr;
            @SerializedName("flag")
            private int mFlag;

            public String getText() {
                return mText;
            }

            public void setText(String text) {
                this.mText = text;
            }

            public String getTts() {
                return mTts;
            }

            public void setTts(String tts) {
                this.mTts = tts;
            }

            /**
             * Returns the stored array itself, so changes a caller makes to its elements are seen
             * by this object.
             */
            public int[] getTimeArr() {
                return mTimeArr;
            }

            public void setTimeArr(int[] timeArr) {
                this.mTimeArr = timeArr;
            }

            public int getFlag() {
                return mFlag;
            }

            public void setFlag(int flag) {
                this.mFlag = flag;
            }

            @Override
            public String toString() {
                // Arrays.toString prints the array's elements, or "null" when no time_arr was
                // parsed or set.
                return "MicrophoneBlock{"
                        + "mText=" + mText
                        + ", mTts=" + mTts
                        + ", mTitmeArr=" + Arrays.toString(mTimeArr)
                        + ", mFlag=" + mFlag
                        + '}';
            }

        }

    }

}
