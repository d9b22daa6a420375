/*
 * Checks AudioRecordConfig parsing and defaults under Robolectric. Parsing goes through
 * parseOffMainThread because fromJson2 throws IllegalStateException when called on the test's own
 * thread. One test checks that each JSON key reaches its getter, with the three duration keys
 * scaled to milliseconds, and that absent keys stay null or zero. Another checks the thread
 * refusal, empty input and truncated JSON. The last checks the values createDefault sets.
 */
package com.didi.sdk.business.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.didi.sdk.business.api.RecordServiceProvider.AudioRecordConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

@RunWith(RobolectricTestRunner.class)
public class AudioRecordConfigTest {

    /**
     * Runs fromJson2 on another thread and blocks for its result, so any exception it throws
     * arrives wrapped in ExecutionException, which the empty-input check unwraps.
     */
    private static AudioRecordConfig parseOffMainThread(String json) throws Exception {
        return CompletableFuture.supplyAsync(() -> AudioRecordConfig.fromJson2(json)).get();
    }

    @Test
    public void fromJson2ReadsEveryKeyAndLeavesMissingOnesUnset() throws Exception {
        AudioRecordConfig config = parseOffMainThread("{\"upload_url\":\"https://u\",\"max_retry\":3,"
                + "\"max_save_day\":7,\"auto_split_length\":4,\"guard_travel_split_length\":20,"
                + "\"sensitive_words_upload_url\":\"https://s\",\"microphone_no_response_time\":2,"
                + "\"prolonged_duration\":60,\"prolonged_duration2\":90,\"microphone_block\":"
                + "{\"text\":\"busy\",\"tts\":\"speak\",\"time_arr\":[1,5],\"flag\":1}}");
        assertEquals("https://u", config.getUploadUrl());
        assertEquals(3, config.getMaxUploadRetry());
        assertEquals(7, config.getAudioExpiredDay());
        assertEquals(4, config.getAudioSegmentLen());
        assertEquals(20, config.getGuardTravelTimeSplit());
        assertEquals("https://s", config.getSensitiveWordsUploadUrl());
        // The duration keys are multiplied by 1000: microphone_no_response_time 2 reads back as
        // 2000, prolonged_duration 60 as 60000 and prolonged_duration2 90 as 90000, while the
        // counts above pass through unscaled.
        assertEquals(2000, config.getGrantPermisTimeout());
        assertEquals(60000, config.getProlongedRecordTime());
        assertEquals(90000, config.getProlongedRecordTime2());
        assertEquals("busy", config.getMicrophoneBlock().getText());
        assertEquals("speak", config.getMicrophoneBlock().getTts());
        assertArrayEquals(new int[] {1, 5}, config.getMicrophoneBlock().getTimeArr());
        assertEquals(1, config.getMicrophoneBlock().getFlag());

        // Only max_retry is given, so strings and the nested block come back null and numbers 0;
        // createDefault's values do not fill the gaps.
        AudioRecordConfig partial = parseOffMainThread("{\"max_retry\":3}");
        assertEquals(3, partial.getMaxUploadRetry());
        assertNull(partial.getUploadUrl());
        assertEquals(0, partial.getAudioExpiredDay());
        assertEquals(0, partial.getProlongedRecordTime());
        assertNull(partial.getMicrophoneBlock());
    }

    @Test
    public void fromJson2RefusesMainThreadAndEmptyInputAndGivesNullForMalformedJson() throws Exception {
        assertThrows(IllegalStateException.class, () -> AudioRecordConfig.fromJson2("{}"));
        // Empty input does not give null: fromJson2 fails with a NullPointerException, seen here
        // as the cause of the future's ExecutionException.
        ExecutionException empty = assertThrows(ExecutionException.class, () -> parseOffMainThread(""));
        assertEquals(NullPointerException.class, empty.getCause().getClass());
        // Truncated JSON, unlike empty input, makes fromJson2 return null instead of throwing.
        assertNull(parseOffMainThread("{\"max_retry\":"));
    }

    @Test
    public void createDefaultSetsTheDefaults() {
        AudioRecordConfig config = AudioRecordConfig.createDefault();
        assertEquals(5, config.getAudioSegmentLen());
        assertEquals(14, config.getAudioExpiredDay());
        assertEquals(30, config.getGuardTravelTimeSplit());
        assertEquals(5, config.getMaxUploadRetry());
        assertEquals(180000, config.getGrantPermisTimeout());
        assertEquals(180000, config.getProlongedRecordTime());
        assertEquals(600000, config.getProlongedRecordTime2());
        assertNull(config.getUploadUrl());
        assertNull(config.getSensitiveWordsUploadUrl());
    }
}
