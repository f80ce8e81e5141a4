/*
 * A sample source with no state that always reports itself ready, skips nothing and gives the same
 * answer to every read. It also serves as a throwable condition and as a factory for empty lists.
 * Its companion holds a shared instance that is created lazily, plus static helpers. The helpers
 * pack two floats into a long, escape a byte sequence into printable text, drain a channel into a
 * collector, and make simple int and packed-point checks.
 */
package app.stream

import androidx.appcompat.widget.j_2
import androidx.datastore.preferences.protobuf.g_2
import androidx.media3.decoder.DecoderInputBuffer

import ble.GattOperations

import channel.ChannelConsumers
import channel.Receiver

import com.google.android.gms.internal.measurement.w7_2
import com.google.android.gms.internal.measurement.z7_2
import com.google.gson.internal.n_2
import com.polidea.rxandroidble2.exceptions.BleGattException

import filter.Condition

import flow.Collector
import flow.FailedCollector

import geometry.PackedPoint

import media.SampleSource

class EmptySampleStream : z7_2, n_2, SampleSource,
    Condition<Throwable> {
    override fun test(t: Throwable): Boolean {
        // True only for a BleGattException whose a field equals GattOperations.MATCHING_TYPE;
        // every other throwable gives false.
        return t is BleGattException && t.a == GattOperations.MATCHING_TYPE
    }

    override fun checkError() {}

    override fun isReady() = true

    override fun e(c1: Class<*>): Boolean {
        return false
    }

    /**
     * Reports zero skipped, whatever position is asked for.
     */
    override fun skip(position: Long): Int = 0

    /**
     * Ignores holder and i, and sets the same buffer field and return value on every call.
     */
    override fun read(holder: j_2, decoderInputBuffer: DecoderInputBuffer, i: Int): Int {
        decoderInputBuffer.a = 4
        return -4
    }

    override fun a(c1: Class<*>): w7_2 {
        throw IllegalStateException("This should never be called.")
    }

    /**
     * Each call returns a new, empty, mutable list.
     */
    override fun f(): Any = ArrayList<Any?>()

    companion object {
        @JvmField
        var INSTANCE: EmptySampleStream? = null

        @JvmStatic
        fun packFloats(value1: Float, value2: Float): Long {
            // value1's raw bits fill the upper 32 bits, and value2's are masked so a negative raw
            // int cannot sign-extend over them; packFloats(1f, 0f) gives 0x3F80000000000000.
            val packed =
                (value1.toRawBits().toLong() shl 32) or
                        (value2.toRawBits().toLong() and 0xFFFFFFFFL)
            return packed
        }

        @JvmStatic
        fun escapeBytes(bs: g_2): String {
            val builder = StringBuilder(bs.size())
            for (i in 0 until bs.size()) {
                val b: Byte = bs.c(i)
                // Backslash, quotes and the named control bytes get two-character escapes, and
                // printable ASCII 0x20 to 0x7E is copied as is; any other byte becomes a backslash
                // followed by three octal digits.
                when (b.toInt()) {
                    '\\'.code -> builder.append("\\\\")
                    '\''.code -> builder.append("\\\'")
                    '"'.code -> builder.append("\\\"")
                    '\b'.code -> builder.append("\\b")
                    '\n'.code -> builder.append("\\n")
                    '\r'.code -> builder.append("\\r")
                    '\t'.code -> builder.append("\\t")
                    '\u000B'.code -> builder.append("\\v")
                    '\u0007'.code -> builder.append("\\a")
                    '\u000C'.code -> builder.append("\\f")
                    else -> if (b >= 0x20 && b < 0x7f) {
                        builder.append(b.toInt().toChar())
                    } else {
                        builder.append('\\')
                        // Bytes are signed, but masking each shifted group keeps only the byte's
                        // own bits, so 0x01 gives \001 and 0xFF (-1) gives \377.
                        builder.append((('0'.code + (b.toInt() ushr 6 and 3)).toChar()))
                        builder.append((('0'.code + (b.toInt() ushr 3 and 7)).toChar()))
                        builder.append((('0'.code + (b.toInt() and 7)).toChar()))
                    }
                }
            }
            return builder.toString()
        }

        @JvmStatic
        @Synchronized
        fun getInstance(): EmptySampleStream {
            // The class lock makes concurrent first calls share a single instance.
            if (INSTANCE == null) {
                INSTANCE = EmptySampleStream()
            }
            return INSTANCE!!
        }

        @JvmStatic
        suspend fun <T> collectSuspend(collector: Collector<T>, channel: Receiver<T>, consume: Boolean) {
            if (collector is FailedCollector) {
                throw NullPointerException()
            }
            // cause stays null when the loop finishes normally, so the channel is then cancelled
            // without an error; on failure the same throwable is passed to cancelConsumed and
            // rethrown.
            var cause: Throwable? = null
            try {
                val iterator = channel.iterator()
                while (iterator.hasNext()) {
                    collector.emit(iterator.next())
                }
            } catch (e: Throwable) {
                cause = e
                throw e
            } finally {
                // When consume is false, the channel is left for the caller to cancel.
                if (consume) {
                    ChannelConsumers.cancelConsumed(channel, cause)
                }
            }
        }

        @JvmStatic
        fun intsEqual(a: Int, b: Int): Boolean = a == b

        @JvmStatic
        fun isSpecified(value: Long): Boolean = value != PackedPoint.UNSPECIFIED
    }
}
