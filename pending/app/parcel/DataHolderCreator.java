/*
 * Rebuilds a DataHolder from a safe-parcel stream and then fills the lookup data the holder needs
 * for reads. Fields 1 to 4 and 1000 are read by id in any order, and unknown ids are skipped.
 * After construction the holder gets a Bundle that maps each column name to its index, plus a
 * table of starting row offsets with one entry per cursor window.
 */
package app.parcel;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DataHolderCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Used only as the loop index when filling the per-window offsets below.
        int windowIndex = 0;
        String[] columns = null;
        CursorWindow[] windows = null;
        Bundle bundle = null;
        int statusCode = 0;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id
            char fieldId = (char) header;
            if (fieldId == 1) {
                int size = SafeParcelReader.readSize(parcel, header);
                int dataPosition = parcel.dataPosition();
                // An empty field leaves columns null and reads nothing more for this field.
                if (size == 0) {
                    columns = null;
                } else {
                    columns = parcel.createStringArray();
                    // Jumps to the field's recorded end, so the next header is read from the right
                    // place whatever the array read consumed.
                    parcel.setDataPosition(dataPosition + size);
                }
            } else if (fieldId == 2) {
                windows = (CursorWindow[]) SafeParcelReader.createTypedArray(parcel, header, CursorWindow.CREATOR);
            } else if (fieldId == 3) {
                statusCode = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 4) {
                bundle = SafeParcelReader.createBundle(parcel, header);
            } else if (fieldId != 1000) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                versionCode = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        DataHolder dataHolder = new DataHolder(versionCode, columns, windows, statusCode, bundle);
        // Map each column name to its index
        dataHolder.c = new Bundle();
        int column = 0;
        while (true) {
            String[] columnNames = dataHolder.b;
            if (column >= columnNames.length) {
                break;
            }
            // A duplicate column name keeps the index of its last occurrence, because putInt
            // replaces the earlier entry.
            dataHolder.c.putInt(columnNames[column], column);
            column++;
        }
        // Record the first row of each cursor window
        CursorWindow[] cursorWindows = dataHolder.d;
        dataHolder.H = new int[cursorWindows.length];
        int rowOffset = 0;
        while (true) {
            int[] windowOffsets = dataHolder.H;
            if (windowIndex < windowOffsets.length) {
                windowOffsets[windowIndex] = rowOffset;
                // Adds only the rows not already counted. If window 0 starts at 0 and holds 10
                // rows, the running offset becomes 10. If the next window starts at 8 and holds 5
                // rows, it adds 5 - (10 - 8) = 3, which gives 13.
                rowOffset += dataHolder.d[windowIndex].getNumRows() - (rowOffset - dataHolder.d[windowIndex].getStartPosition());
                windowIndex++;
            } else {
                return dataHolder;
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        return new DataHolder[size];
    }
}
