/*
 * Decodes one SCTE-35 splice information section from a sample buffer into a Metadata holding at
 * most one splice command. A bit reader walks the fixed header to get the PTS adjustment, the
 * command length and the command type. A byte reader over the same bytes skips that header and
 * parses the command body field by field. A timestamp adjuster kept between calls converts splice
 * PTS values and is rebuilt when the buffer's timing no longer matches it. Both readers are reset
 * on every call, so one instance cannot decode two buffers at the same time.
 */
package metadata.scte35;

import app.common.BitReader;
import app.common.ByteReader;
import app.common.TimestampAdjuster;

import androidx.datastore.preferences.protobuf.l_2;
import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.scte35.PrivateCommand;
import androidx.media3.extractor.metadata.scte35.SpliceCommand;
import androidx.media3.extractor.metadata.scte35.SpliceInsertCommand;
import androidx.media3.extractor.metadata.scte35.SpliceNullCommand;
import androidx.media3.extractor.metadata.scte35.SpliceScheduleCommand;
import androidx.media3.extractor.metadata.scte35.TimeSignalCommand;

import app.decoder.TimedInputBuffer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SpliceInfoDecoder extends l_2 {
    /**
     * Kept across calls and replaced only when a buffer's timeUs differs from its offset, so
     * consecutive buffers with the same timing share one adjuster.
     */
    public TimestampAdjuster timestampAdjuster;
    /**
     * Both readers are reused for every call and reset over the same input bytes.
     */
    public final ByteReader byteReader = new ByteReader();
    public final BitReader bitReader = new BitReader();

    public SpliceInfoDecoder() {
        super(0);
    }

    @Override
    public final Metadata c(TimedInputBuffer inputBuffer, ByteBuffer buffer) {
        SpliceCommand command;

        TimestampAdjuster adjuster = this.timestampAdjuster;
        // A new adjuster is created when none exists yet, or when this buffer's timeUs no longer
        // matches the offset the current one reports. It is then given the gap between sample time
        // and timeUs.
        if (adjuster == null || inputBuffer.timeUs != adjuster.getOffsetUs()) {
            TimestampAdjuster newAdjuster = new TimestampAdjuster(inputBuffer.sampleTimeUs);
            this.timestampAdjuster = newAdjuster;
            newAdjuster.adjustSampleTime(inputBuffer.sampleTimeUs - inputBuffer.timeUs);
        }
        // The backing array is read from index 0 up to the buffer's limit; the buffer's position
        // is not consulted.
        byte[] inputData = buffer.array();
        int inputSize = buffer.limit();

        ByteReader byteReader = this.byteReader;
        byteReader.reset(inputData, inputSize);

        BitReader bitReader = this.bitReader;
        bitReader.reset(inputData, inputSize);
        // The 39 skipped bits are the header fields that precede the 33-bit PTS adjustment.
        bitReader.skipBits(39);

        // The 33-bit value is built as the top bit shifted up by 32, ORed with the lower 32 bits.
        // For example, a top bit of 1 with low bits of 0 gives 4294967296.
        long ptsAdjustment = ((long) bitReader.readBits(1) << 32) | bitReader.readBits(32);
        // The 20 bits ahead of the command length are skipped and never used.
        bitReader.skipBits(20);

        // This 12-bit field, stored in sectionLength, is the length of the command body; only the
        // private command reads it.
        int sectionLength = bitReader.readBits(12);
        int commandType = bitReader.readBits(8);

        // 39 + 33 + 20 + 12 + 8 bits make 112 bits, or 14 bytes. After this skip the byte reader
        // sits on the first byte of the command body, and the bit reader is not used again.
        byteReader.skipBytes(14);
        // Command types: 0 null, 4 schedule, 5 insert, 6 time signal, 255 private.
        if (commandType != 0) {
            if (commandType == 255) {
                long identifier = byteReader.readUnsignedInt();
                // The 4 identifier bytes just read count toward the length, so the payload is the
                // remainder. For example, a length of 10 leaves 6 payload bytes.
                int resultSize = sectionLength - 4;
                byte[] resultBuffer = new byte[resultSize];
                byteReader.readBytes(resultBuffer, 0, resultSize);

                command = new PrivateCommand(identifier, resultBuffer, ptsAdjustment);
            } else if (commandType != 4) {
                if (commandType != 5) {
                    if (commandType != 6) {
                        // Unrecognized command types produce no command, which leads to an empty
                        // Metadata at the end.
                        command = null;
                    } else {
                        TimestampAdjuster adjuster1 = this.timestampAdjuster;
                        // The same time is stored both raw and after conversion by the adjuster.
                        long pts = TimeSignalCommand.a(ptsAdjustment, byteReader);
                        command = new TimeSignalCommand(pts, adjuster1.adjustPts(pts));
                    }
                } else {
                    TimestampAdjuster adjuster2 = this.timestampAdjuster;
                    long spliceEventId = byteReader.readUnsignedInt();
                    // When the top bit of this byte is set (spliceFlag), no further insert fields
                    // follow and every remaining field takes a default below.
                    boolean spliceFlag = (byteReader.readUnsignedByte() & 128) != 0;

                    List<SpliceInsertCommand.b_2> availProgramIdList = Collections.emptyList();
                    boolean outOfNetworkIndicator;
                    boolean programSpliceFlag;
                    boolean spliceImmediate;
                    long programPts;
                    // -9223372036854775807L marks a time or duration that the section did not
                    // carry.
                    long duration = -9223372036854775807L;
                    boolean autoReturn;
                    int uniqueProgramId;
                    int availNum;
                    int availsExpected;

                    if (!spliceFlag) {
                        int flags = byteReader.readUnsignedByte();
                        outOfNetworkIndicator = (flags & 128) != 0;
                        programSpliceFlag = (flags & 64) != 0;
                        boolean durationFlag = (flags & 32) != 0;
                        spliceImmediate = (flags & 16) != 0;

                        // A program-wide splice time is read only when the program flag is set and
                        // the splice is not immediate.
                        programPts = programSpliceFlag && !spliceImmediate ? TimeSignalCommand.a(ptsAdjustment, byteReader) : -9223372036854775807L;

                        // Without the program flag, one entry per component follows. Each entry
                        // has a tag and, unless the splice is immediate, its own splice time
                        // converted by the adjuster.
                        if (!programSpliceFlag) {
                            int componentCount = byteReader.readUnsignedByte();
                            ArrayList<SpliceInsertCommand.b_2> components = new ArrayList<>(componentCount);
                            for (int i = 0; i < componentCount; i++) {
                                int componentTag = byteReader.readUnsignedByte();
                                long componentSplicePts;
                                if (!spliceImmediate) {
                                    componentSplicePts = TimeSignalCommand.a(ptsAdjustment, byteReader);
                                } else {
                                    componentSplicePts = -9223372036854775807L;
                                }
                                components.add(new SpliceInsertCommand.b_2(componentTag, componentSplicePts, adjuster2.adjustPts(componentSplicePts)));
                            }
                            availProgramIdList = components;
                        }

                        // The break duration is read only when the duration flag is set; otherwise
                        // duration keeps the sentinel.
                        if (durationFlag) {
                            // The top bit of this byte is auto-return, and its low bit is bit 32
                            // of a 33-bit tick count joined with the next 32 bits. For example,
                            // 90000 ticks become 90000 * 1000 / 90 = 1000000 microseconds.
                            long breakDurationRegion = byteReader.readUnsignedByte();
                            autoReturn = (breakDurationRegion & 128L) != 0L;
                            // 90 kHz ticks to microseconds.
                            duration = ((breakDurationRegion & 1L) << 32 | byteReader.readUnsignedInt()) * 1000L / 90L;
                        } else {
                            autoReturn = false;
                        }
                        // These three trailing fields appear in every insert command that is not
                        // cancelled.
                        uniqueProgramId = byteReader.readUnsignedShort();
                        availNum = byteReader.readUnsignedByte();
                        availsExpected = byteReader.readUnsignedByte();
                    } else {
                        // A cancelled insert carries only its event id, so times get the sentinel,
                        // flags are false and counts are zero.
                        programPts = -9223372036854775807L;
                        duration = -9223372036854775807L;
                        outOfNetworkIndicator = false;
                        programSpliceFlag = false;
                        spliceImmediate = false;
                        autoReturn = false;
                        uniqueProgramId = 0;
                        availNum = 0;
                        availsExpected = 0;
                    }
                    // The program time is passed both raw and as converted by the adjuster.
                    command = new SpliceInsertCommand(spliceEventId, spliceFlag, outOfNetworkIndicator, programSpliceFlag, spliceImmediate, programPts, adjuster2.adjustPts(programPts), availProgramIdList, autoReturn, duration, uniqueProgramId, availNum, availsExpected);
                }
            } else {
                // For a schedule command, an event count comes first, followed by that many event
                // records read in order. A count of 0 yields an empty event list.
                int eventCount = byteReader.readUnsignedByte();
                ArrayList<SpliceScheduleCommand.c_2> events = new ArrayList<>(eventCount);
                for (int i = 0; i < eventCount; i++) {
                    long spliceEventId = byteReader.readUnsignedInt();
                    boolean spliceEventCancelIndicator = (byteReader.readUnsignedByte() & 128) != 0;
                    ArrayList<SpliceScheduleCommand.b_2> componentSpliceList = new ArrayList<>();
                    long breakDuration;
                    boolean autoReturn;
                    boolean outOfNetworkIndicator;
                    boolean programSpliceFlag;
                    long utcSpliceTime;
                    int uniqueProgramId;
                    int availNum;
                    int availsExpected;

                    // Splice times in schedule events are raw 32-bit UTC values and, unlike insert
                    // times, never pass through the adjuster.
                    if (!spliceEventCancelIndicator) {
                        int flags = byteReader.readUnsignedByte();
                        outOfNetworkIndicator = (flags & 128) != 0;
                        programSpliceFlag = (flags & 64) != 0;
                        boolean durationFlag = (flags & 32) != 0;
                        // With the program flag set, one UTC time covers the whole program;
                        // otherwise each component lists its own tag and time.
                        utcSpliceTime = programSpliceFlag ? byteReader.readUnsignedInt() : -9223372036854775807L;
                        if (!programSpliceFlag) {
                            int componentCount = byteReader.readUnsignedByte();
                            componentSpliceList = new ArrayList<>(componentCount);
                            for (int j = 0; j < componentCount; j++) {
                                int componentTag = byteReader.readUnsignedByte();
                                long componentUtcSpliceTime = byteReader.readUnsignedInt();
                                componentSpliceList.add(new SpliceScheduleCommand.b_2(componentTag, componentUtcSpliceTime));
                            }
                        }

                        if (durationFlag) {
                            long breakDurationRegion = byteReader.readUnsignedByte();
                            autoReturn = (breakDurationRegion & 128L) != 0L;
                            // Uses the same 33-bit tick to microsecond conversion as the insert
                            // command.
                            breakDuration = ((breakDurationRegion & 1L) << 32 | byteReader.readUnsignedInt()) * 1000L / 90L;
                        } else {
                            breakDuration = -9223372036854775807L;
                            autoReturn = false;
                        }
                        uniqueProgramId = byteReader.readUnsignedShort();
                        availNum = byteReader.readUnsignedByte();
                        availsExpected = byteReader.readUnsignedByte();
                    } else {
                        // A cancelled event keeps an empty component list and gets the same
                        // sentinels, false flags and zero counts as a cancelled insert.
                        utcSpliceTime = -9223372036854775807L;
                        breakDuration = -9223372036854775807L;
                        outOfNetworkIndicator = false;
                        programSpliceFlag = false;
                        autoReturn = false;
                        uniqueProgramId = 0;
                        availNum = 0;
                        availsExpected = 0;
                    }
                    events.add(new SpliceScheduleCommand.c_2(spliceEventId, spliceEventCancelIndicator, outOfNetworkIndicator, programSpliceFlag, componentSpliceList, utcSpliceTime, autoReturn, breakDuration, uniqueProgramId, availNum, availsExpected));
                }
                command = new SpliceScheduleCommand(events);
            }
        } else {
            // Type 0 has no body and maps straight to an empty command object.
            command = new SpliceNullCommand();
        }

        if (command == null) {
            // Unrecognized types return a Metadata with zero entries rather than null.
            return new Metadata(new Metadata.Entry[0]);
        }
        return new Metadata(new Metadata.Entry[]{command});
    }
}
