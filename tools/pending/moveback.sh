#!/bin/bash
# moves pending files listed in $1 (paths relative to pending/) back into src/main/java
cd /work/main
while read f; do
  [ -f "pending/$f" ] || continue
  dest="src/main/java/${f#src/main/kotlin/}"
  mkdir -p "$(dirname "$dest")"
  if git ls-files --error-unmatch "pending/$f" >/dev/null 2>&1; then git mv "pending/$f" "$dest"; else mv "pending/$f" "$dest"; fi
done < "$1"
find pending -type d -empty -delete
