/*
 * Serves two separate uses chosen by constructor, and the three Object fields change role with it.
 * Built from an extractors factory, b opens an input over a data source, picks an extractor on the
 * first call and initializes it with the output; a reports the input's position. Built from a bit
 * matrix, the constructor matches a symbol version and copies the data regions, minus their
 * borders, into a new matrix. readModuleBits then packs eight nearby modules into one int, reading
 * each through getModule, which wraps coordinates and marks the module in a second matrix.
 */
package playback;

import android.net.Uri;

import androidx.media3.exoplayer.source.UnrecognizedInputFormatException;

import com.google.zxing.FormatException;

import java.io.EOFException;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import barcode.BitMatrix;
import checks.ViewBindings;
import datamatrix.SymbolVersion;
import datasource.DataSource;
import extraction.DefaultExtractorInput;
import extraction.Extractor;
import extraction.ExtractorInput;
import extraction.ExtractorOutput;
import extraction.ExtractorsFactory;

public final class QrMatrixDecoder implements androidx.media3.exoplayer.source.l_2 {
  // The chosen extractor, or the read-mapping bit matrix.
  public Object mirror;
  // The extractors factory, or the mapping bit matrix.
  public final Object source;
  // The current extractor input, or the matched symbol version.
  public Object extractor;

  public QrMatrixDecoder(ExtractorsFactory factory) {
    this.source = factory;
  }

  public long a() {
    return extractor != null ? ((ExtractorInput) extractor).getPosition() : -1L;
  }


  public void b(DataSource dataReader, Uri downloadedUri, Map<String, List<String>> responseHeaders, long startPositionUs, long endPositionUs, ExtractorOutput output) throws IOException {
    // A new input is made on every call, so a() reports the latest one; once an extractor is
    // chosen, later calls return here without sniffing or calling init again.
    var extractorInput = new DefaultExtractorInput(dataReader, startPositionUs, endPositionUs);
    this.extractor = extractorInput;
    if (this.mirror != null) return;

    var extractors = ((ExtractorsFactory) source).createExtractors(downloadedUri, responseHeaders);
    // A lone candidate is taken without sniffing.
    if (extractors.length == 1) mirror = extractors[0];
    else {
      for (var candidateExtractor : extractors) {
        try {
          if (candidateExtractor.sniff(extractorInput)) {
            this.mirror = candidateExtractor;
            break;
          }
        } catch (EOFException eofException) {
          // Not enough data for this extractor; try the next one.
        } finally {
          // Either a candidate was chosen or sniffing left the input at its start position;
          // resetting the peek position lets the next candidate sniff the same bytes from the
          // start.
          ViewBindings.checkState(this.mirror != null || extractorInput.position == startPositionUs);
          extractorInput.peekBufferPosition = 0;
        }
      }
      if (mirror == null) {
        // Joins the simple class names with commas, so two extractors named A and B give "A, B" in
        // the message.
        var extractorsStr = new StringBuilder();
        for (var index = 0; index < extractors.length; index++) {
          extractorsStr.append(extractors[index].getClass().getSimpleName());
          if (index < extractors.length - 1) extractorsStr.append(", ");
        }
        throw new UnrecognizedInputFormatException("None of the available extractors (" + extractorsStr + ") could read the stream.", null, false, 1);
      }
    }
    ((Extractor) mirror).init(output);
  }

  public boolean getModule(int x, int correctedY, int matrixWidth, int matrixHeight) {
    int correctedX;
    // A negative coordinate wraps to the far edge and shifts the other axis by 4 - ((size + 4) &
    // 7), since + binds tighter than &. Example: x = -1 with width 12 gives x = 11 and adds 4 to
    // y, as 16 & 7 is 0; with width 10, 14 & 7 is 6, so y moves by -2.
    if (x < 0) {
      x += matrixWidth;
      correctedY += 4 - (matrixWidth + 4 & 7);
    }
    if (correctedY < 0) {
      correctedY += matrixHeight;
      x += 4 - (matrixHeight + 4 & 7);
    }

    correctedX = x;

    ((BitMatrix) mirror).set(correctedY, correctedX);
    return ((BitMatrix) source).get(correctedY, correctedX);
  }

  public int readModuleBits(int x, int y, int matrixWidth, int matrixHeight) {
    // The first module read ends up in bit 7 and (x, y) in bit 0, so the result lies in 0 to 255;
    // the shift before the first read acts on zero.
    int modulesBits = 0;
    modulesBits <<= 1;
    if (getModule(x - 2, y - 2, matrixWidth, matrixHeight)) modulesBits |= 1;
    modulesBits <<= 1;
    if (getModule(x - 2, y - 1, matrixWidth, matrixHeight)) modulesBits |= 1;
    modulesBits <<= 1;
    if (getModule(x - 1, y - 2, matrixWidth, matrixHeight)) modulesBits |= 1;
    modulesBits <<= 1;
    if (getModule(x - 1, y - 1, matrixWidth, matrixHeight)) modulesBits |= 1;
    modulesBits <<= 1;
    if (getModule(x - 1, y, matrixWidth, matrixHeight)) modulesBits |= 1;
    modulesBits <<= 1;
    if (getModule(x, y - 2, matrixWidth, matrixHeight)) modulesBits |= 1;
    modulesBits <<= 1;
    if (getModule(x, y - 1, matrixWidth, matrixHeight)) modulesBits |= 1;
    modulesBits <<= 1;
    if (getModule(x, y, matrixWidth, matrixHeight)) modulesBits |= 1;
    return modulesBits;
  }

  public QrMatrixDecoder(BitMatrix bitMatrix) throws FormatException {
    int numRows = bitMatrix.height;
    // Rows must be even and between 8 and 144, and columns even; then a version is sought whose
    // row and column counts both equal the matrix size.
    if (numRows < 8 || numRows > 144 || (numRows & 1) != 0)
      throw FormatException.getFormatInstance();
    int numColumns = bitMatrix.width;
    if ((numColumns & 1) != 0) throw FormatException.getFormatInstance();

    for (SymbolVersion candidate : SymbolVersion.VERSIONS) {
      if (candidate.symbolSizeRows == bitMatrix.height && candidate.symbolSizeColumns == bitMatrix.width) {
        this.extractor = candidate;
        break;
      }
    }
    if (this.extractor == null) throw FormatException.getFormatInstance();
    SymbolVersion version1 = (SymbolVersion) this.extractor;
    if (numRows != version1.symbolSizeRows)
      throw new IllegalArgumentException("Dimension of bitMatrix must match the version size");
    int dataRegionSizeRows = version1.dataRegionSizeRows;
    int dataRegionSizeColumns = version1.dataRegionSizeColumns;
    // Each input data region is read past a one-module border, hence the +2 stride and +1 start,
    // and the output packs regions edge to edge. Example: with 14-row regions, region row 1 reads
    // rows 17 to 30 and writes rows 14 to 27.
    int numDataRegionsRow = numRows / dataRegionSizeRows;
    int numDataRegionsColumn = numColumns / dataRegionSizeColumns;
    BitMatrix adjustedBitMatrix =
        new BitMatrix(numDataRegionsColumn * dataRegionSizeColumns, numDataRegionsRow * dataRegionSizeRows);
    for (int dataRegionRow = 0; dataRegionRow < numDataRegionsRow; ++dataRegionRow) {
      int dataRegionRowOffset = dataRegionRow * dataRegionSizeRows;
      for (int dataRegionColumn = 0; dataRegionColumn < numDataRegionsColumn; ++dataRegionColumn) {
        int dataRegionColumnOffset = dataRegionColumn * dataRegionSizeColumns;
        for (int i = 0; i < dataRegionSizeRows; ++i) {
          int readRowOffset = dataRegionRow * (dataRegionSizeRows + 2) + 1 + i;
          int writeRowOffset = dataRegionRowOffset + i;
          for (int columnIndex = 0; columnIndex < dataRegionSizeColumns; ++columnIndex) {
            int readColumnOffset = dataRegionColumn * (dataRegionSizeColumns + 2) + 1 + columnIndex;
            if (bitMatrix.get(readColumnOffset, readRowOffset)) {
              int writeColumnOffset = dataRegionColumnOffset + columnIndex;
              adjustedBitMatrix.set(writeColumnOffset, writeRowOffset);
            }
          }
        }
      }
    }
    this.source = adjustedBitMatrix;
    // mirror starts empty at the same size, so getModule can record which modules have been read.
    this.mirror = new BitMatrix(adjustedBitMatrix.width, adjustedBitMatrix.height);
  }
}
