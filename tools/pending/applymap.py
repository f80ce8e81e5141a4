import os,re,sys
# usage: applymap.py MAPFILE...   lines: OLD<TAB>NEW  (NEW may be "fqn as alias")
maps={}
for mf in sys.argv[1:]:
    for l in open(mf):
        l=l.rstrip('\n')
        if not l.strip() or l.startswith('#'): continue
        old,new=[x.strip() for x in l.split('\t')[:2]]
        maps[old]=new
roots=['/work/main/pending','/work/main/src/main/java']
changed=0; javaissues=[]
for root in roots:
  for r,d,fs in os.walk(root):
    for f in fs:
        if not f.endswith(('.kt','.java')): continue
        p=os.path.join(r,f); s=open(p).read(); orig=s
        def rep(m):
            old=m.group(2); new=maps.get(old)
            if new is None: return m.group(0)
            if f.endswith('.java'):
                if ' as ' in new:
                    fq,alias=new.split(' as ')
                    if fq.split('.')[-1]!=alias: javaissues.append((p,old,new)); return m.group(0)
                    new=fq
                return m.group(1)+new+m.group(3)
            return m.group(1)+new+m.group(3)
        s=re.sub(r'^(import\s+)([\w.]+)(\s*;?\s*)$',rep,s,flags=re.M)
        if s!=orig: open(p,'w').write(s); changed+=1
print('files changed',changed)
for x in javaissues: print('JAVA-ALIAS',*x)
