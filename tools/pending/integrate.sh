#!/bin/bash
# After the loop: move compiling pending files to src, failing new src files to pending.
set -e
cd /work/main
# 1. pending files that compiled
comm -23 <(cd pending && find . -name "*.kt" -o -name "*.java" | sed 's|^\./||' | sort) <(grep -v "^M:" /tmp/part/excluded.txt | sort) > /tmp/part/okN.txt
echo "pending -> src: $(wc -l < /tmp/part/okN.txt)"
# 2. src files that failed -> pending (same relative path)
grep "^M:" /tmp/part/excluded.txt | sed 's/^M://' > /tmp/part/badmain.txt || true
echo "src -> pending: $(wc -l < /tmp/part/badmain.txt)"
while read f; do
  [ -f "src/main/java/$f" ] || continue
  mkdir -p "$(dirname "pending/$f")"
  if git ls-files --error-unmatch "src/main/java/$f" >/dev/null 2>&1; then git mv "src/main/java/$f" "pending/$f"; else mv "src/main/java/$f" "pending/$f"; fi
done < /tmp/part/badmain.txt
/tmp/part/moveback.sh /tmp/part/okN.txt
find src/main/java -type d -empty -delete
