#!/usr/bin/env python3
"""Gives res/values/public.xml the numbered ids that the code names (DrawableResources, DrawableIds, ColorIds)
and a placeholder for each such resource nobody defines. Run from the repo root
after a build (reads target/r-txt/R.txt)."""
import re,os,zlib,struct,hashlib
tables={'drawable':['DrawableResources','DrawableIds'],'color':['ColorIds']}
have=set()
for l in open('target/r-txt/R.txt'):
    p=l.split()
    if len(p)>=3: have.add((p[1],p[2]))
ents={}
for t,cls in tables.items():
    for c in cls:
        for m in re.finditer(r'\bint\s+(\w+)\s*=\s*(\d+)\s*;',open(f'src/main/java/unnamed/{c}.java').read()):
            n,v=m.group(1),int(m.group(2))
            if (t,n) in ents and ents[(t,n)]!=v: print('conflict',t,n)
            ents[(t,n)]=v
vals={}
for k,v in ents.items():
    if v in vals and vals[v]!=k: print('dup value',k,vals[v])
    vals[v]=k
missing=[k for k in ents if k not in have]
print(len(ents),'missing',len(missing))
print(sorted(set(hex(v>>16) for v in ents.values())))
def png(w,h,rgb):
    raw=b''.join(b'\x00'+bytes(rgb)*w for _ in range(h))
    def ch(t,d): return struct.pack('>I',len(d))+t+d+struct.pack('>I',zlib.crc32(t+d)&0xffffffff)
    return b'\x89PNG\r\n\x1a\n'+ch(b'IHDR',struct.pack('>IIBBBBB',w,h,8,2,0,0,0))+ch(b'IDAT',zlib.compress(raw))+ch(b'IEND',b'')
cols=''
for (t,n) in missing:
    h=hashlib.md5(n.encode()).digest()
    if t=='drawable':
        os.makedirs('src/main/res/drawable',exist_ok=True)
        open(f'src/main/res/drawable/{n}.png','wb').write(png(24,24,(40+h[0]%150,40+h[1]%150,40+h[2]%150)))
    else:
        cols+='    <color name="%s">#%02X%02X%02X</color>\n'%(n,40+h[0]%150,40+h[1]%150,40+h[2]%150)
if cols:
    p='src/main/res/values/colors.xml'; s=open(p).read().replace('</resources>',cols+'</resources>'); open(p,'w').write(s)
out='<?xml version="1.0" encoding="utf-8"?>\n<!-- Resource ids that the code names by number (DrawableResources, DrawableIds, ColorIds). -->\n<resources>\n'
for (t,n),v in sorted(ents.items(),key=lambda x:x[1]):
    out+=f'    <public type="{t}" name="{n}" id="0x{v:08x}" />\n'
open('src/main/res/values/public.xml','w').write(out+'</resources>\n')
