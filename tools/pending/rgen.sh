#!/bin/bash
# usage: rgen.sh OUTDIR -> regenerates the app's R.java from the current /work/main/src/main/res into OUTDIR/src
A=/work/main/app/target/android; O=$1
rm -rf $O/app-res $O/src; mkdir -p $O/src
java /work/main/tools/AndroidRes.java filter-app /work/main/src/main/res $O/app-res || exit 1
LIBRES=$(find $A/lib-res -type d -name res | sed 's/^/-S /' | paste -sd' ')
for try in 1 2 3 4 5 6 7 8 9 10; do
  if aapt package -f -m --auto-add-overlay --no-version-vectors -M $A/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk -S $O/app-res $LIBRES -J $O/src --output-text-symbols $O -F $O/res.ap_ > $O/aapt.log 2>&1; then break; fi
  bad=$(grep -o "^$O/app-res/[^:]*" $O/aapt.log | sort -u)
  [ -z "$bad" ] && { tail -20 $O/aapt.log; exit 1; }
  echo "skipping (resource errors): $bad"; rm -f $bad
done
java /work/main/tools/AndroidRes.java fix-r $O/src $A/lib-res/removed-attrs.txt /root/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar > /dev/null
# R.navigation as an alias of R.xml.navigation__*
python3 - $O/src/com/quavelio/R.java <<'PY'
import re,sys
p=sys.argv[1]; s=open(p).read()
nav=sorted(set(re.findall(r'int navigation__(\w+)\s*=\s*(0x[0-9a-fA-F]+);',s)))
s=s.replace('public final class R {','public final class R {\n    public static final class navigation {\n'+''.join(f'        public static final int {n}={v};\n' for n,v in nav)+'    }',1)
open(p,'w').write(s)
PY
echo R ok
