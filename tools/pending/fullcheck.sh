#!/bin/bash
# usage: fullcheck.sh NAME  -> regenerates R from current res, compiles ALL of src/main/java + stubs + pending (minus the
# real HealthApplication and left-out files, plus the dev overlay) into /tmp/NAME/full; errors in /tmp/NAME/full/k.log
D=/tmp/$1/full; rm -rf $D; mkdir -p $D/src
/tmp/part/rgen.sh /tmp/$1/r || exit 1
cp -r /work/main/src/main/java $D/src/main; cp -r /work/main/stubs $D/src/stubs; cp -r /work/main/pending $D/src/pending
rm -f $D/src/pending/com/quavelio/HealthApplication.kt; for f in $(cat /tmp/part/leftout.txt); do rm -f $D/src/pending/$f; done; cp -r /tmp/overlay $D/src/overlay
find $D/src -type f ! -name "*.kt" ! -name "*.java" -delete
mkdir -p $D/src/rgen/com/quavelio; cp /tmp/$1/r/src/com/quavelio/R.java $D/src/rgen/com/quavelio/
/tmp/part/kc.sh $D/src $D/out "-Xjava-source-roots=$D/src/main,$D/src/pending,$D/src/stubs,$D/src/rgen,$D/src/overlay"; mv $D/out/k.log $D/k.log; rm -rf $D/out/classes
echo "errors: $(grep -c ': error:' $D/k.log)  files: $(grep ': error:' $D/k.log | cut -d: -f1 | sort -u | wc -l)"
