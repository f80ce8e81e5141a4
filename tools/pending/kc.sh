#!/bin/bash
# usage: kc.sh srcdir outdir  -> kotlin compile of all .kt/.java in srcdir; errors to outdir/k.log
M=~/.m2/repository/org/jetbrains
KCP=$M/kotlin/kotlin-compiler-embeddable/2.2.21/kotlin-compiler-embeddable-2.2.21.jar:$M/kotlin/kotlin-stdlib/2.2.21/kotlin-stdlib-2.2.21.jar:$M/kotlin/kotlin-script-runtime/2.2.21/kotlin-script-runtime-2.2.21.jar:$M/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$M/kotlin/kotlin-daemon-embeddable/2.2.21/kotlin-daemon-embeddable-2.2.21.jar:$M/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$M/annotations/13.0/annotations-13.0.jar:$M/kotlinx/kotlinx-coroutines-core-jvm/1.8.1/kotlinx-coroutines-core-jvm-1.8.1.jar
CP=$(tr ':' '\n' < /tmp/cp.txt | grep -v '\.aar$' | paste -sd:):/work/main/app/target/classes:/root/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar
SRC=$1; OUT=$2; mkdir -p $OUT/classes
java -Xmx4g -cp $KCP org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -cp "$CP:$M/kotlin/kotlin-stdlib/2.2.21/kotlin-stdlib-2.2.21.jar" -jvm-target 17 -nowarn \
  -Xplugin=$M/kotlin/kotlin-compose-compiler-plugin-embeddable/2.2.21/kotlin-compose-compiler-plugin-embeddable-2.2.21.jar \
  -Xnullability-annotations=@android.annotation:warn $3 -d $OUT/classes $SRC > $OUT/k.log 2>&1
echo "kotlin rc=$?"
