import os,re,subprocess,shutil,sys,collections
SRC='/tmp/part/src'; PEND='/work/main/pending'
excluded=set(open('/tmp/part/excluded.txt').read().split()) if os.path.exists('/tmp/part/excluded.txt') and '--resume' in sys.argv else set()
def files():
    out=[]
    for r,d,fs in os.walk(PEND):
        for f in fs:
            if f.endswith(('.kt','.java')): out.append(os.path.relpath(os.path.join(r,f),PEND))
    return out
CP=None
MAIN='/work/main/src/main/java'
def mainfiles():
    out=[]
    for r,d,fs in os.walk(MAIN):
        for f in fs:
            if f.endswith(('.kt','.java')): out.append(os.path.relpath(os.path.join(r,f),MAIN))
    return out
def setup():
    shutil.rmtree(SRC,ignore_errors=True)
    for f in mainfiles():
        if 'M:'+f in excluded: continue
        os.makedirs(os.path.dirname(os.path.join(SRC,f)),exist_ok=True); shutil.copy(os.path.join(MAIN,f),os.path.join(SRC,f))
    shutil.copytree('/work/main/stubs',SRC,dirs_exist_ok=True)
    os.makedirs(SRC+'/com/quavelio',exist_ok=True); shutil.copy('/tmp/part/r/src/com/quavelio/R.java',SRC+'/com/quavelio/R.java')
    for f in files():
        if f in excluded: continue
        os.makedirs(os.path.dirname(os.path.join(SRC,f)),exist_ok=True); shutil.copy(os.path.join(PEND,f),os.path.join(SRC,f))
def kotlin():
    shutil.rmtree('/tmp/part/ok',ignore_errors=True)
    subprocess.run(['/tmp/part/kc.sh',SRC,'/tmp/part/ok'],capture_output=True)
    log=open('/tmp/part/ok/k.log').read()
    bad=set(m.group(1) for m in re.finditer(r'^src/(\S+?\.(?:kt|java)):\d+:\d+: error',log.replace('/tmp/part/src/','src/'),re.M))
    if not bad and 'error' in log and 'rc=0' not in log:
        pass
    return bad,log
def javac():
    js=[os.path.join(r,f) for r,d,fs in os.walk(SRC) for f in fs if f.endswith('.java')]
    if not js: return set(),''
    cp=open('/tmp/cp.txt').read().strip().split(':'); cp=[c for c in cp if not c.endswith('.aar')]
    cp+=['/work/main/app/target/classes','/tmp/part/ok/classes','/root/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar','/root/.m2/repository/org/jetbrains/kotlin/kotlin-stdlib/2.2.21/kotlin-stdlib-2.2.21.jar']
    open('/tmp/part/jfiles','w').write('\n'.join(js))
    shutil.rmtree('/tmp/part/oj',ignore_errors=True); os.makedirs('/tmp/part/oj')
    r=subprocess.run(['javac','-proc:none','-nowarn','-Xmaxerrs','100000','-encoding','UTF-8','--release','17','-d','/tmp/part/oj','-cp',':'.join(cp),'-sourcepath',SRC,'@/tmp/part/jfiles'],capture_output=True,text=True)
    log=r.stdout+r.stderr
    bad=set(os.path.relpath(m.group(1),SRC) for m in re.finditer(r'^(/tmp/part/src/\S+?\.java):\d+: error',log,re.M))
    return bad,log
def tag(bad):
    mf=set(mainfiles()); out=set()
    for b in bad:
        if b in mf and not os.path.exists(os.path.join(PEND,b)): out.add('M:'+b); print('MAIN FILE FAILS',b,flush=True)
        else: out.add(b)
    return out
excluded|=set(open('/tmp/part/leftout.txt').read().split())
subprocess.run(['/tmp/part/rgen.sh','/tmp/part/r'],check=True)
it=0
while True:
    it+=1; setup()
    bad,log=kotlin()
    print('iter',it,'kotlin bad',len(bad),'excluded',len(excluded),flush=True)
    if bad:
        excluded|=tag(bad); open('/tmp/part/excluded.txt','w').write('\n'.join(sorted(excluded))); continue
    if 'error:' in log:
        print(log[:3000]); break
    jbad,jlog=javac()
    print('iter',it,'javac bad',len(jbad),flush=True)
    if jbad:
        excluded|=tag(jbad); open('/tmp/part/excluded.txt','w').write('\n'.join(sorted(excluded))); continue
    if 'error' in jlog: print(jlog[:3000])
    break
print('final excluded',len(excluded),'of',len(files()))
