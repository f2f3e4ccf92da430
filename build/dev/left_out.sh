#!/bin/bash
# Recompute left-out.txt: compile the whole tree, drop the files with errors, repeat until clean.
# Run in a worktree root after `java build/Prep.java .` (needs target/generated-sources/r and target/classes).
cd "$(git rev-parse --show-toplevel)"
[ -f target/cp.txt ] || mvn -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=compile >/dev/null
CP="target/classes:$(cat target/cp.txt)"
{ find src/main/java -name '*.java'; [ -d stubs/java ] && find stubs/java -name '*.java'; } | sort > /tmp/fp_set.$$
cp /dev/null /tmp/fp_bad_all.$$
for i in $(seq 1 40); do
  rm -rf /tmp/fp_out.$$; mkdir -p /tmp/fp_out.$$
  javac -nowarn -Xlint:none -Xmaxerrs 200000 -J-Xmx6g -proc:none -d /tmp/fp_out.$$ -cp "$CP" @/tmp/fp_set.$$ $(find target/generated-sources/r -name R.java) > /tmp/fp_log.$$ 2>&1
  grep -oE '^(src/main/java|stubs/java)/[^:]+\.java' /tmp/fp_log.$$ | sort -u > /tmp/fp_bad.$$
  n=$(wc -l < /tmp/fp_bad.$$)
  echo "round $i: $(wc -l < /tmp/fp_set.$$) files, $n with errors"
  [ "$n" = 0 ] && break
  cat /tmp/fp_bad.$$ >> /tmp/fp_bad_all.$$
  comm -23 /tmp/fp_set.$$ /tmp/fp_bad.$$ > /tmp/fp_set2.$$; mv /tmp/fp_set2.$$ /tmp/fp_set.$$
done
cp /tmp/fp_log.$$ /tmp/fp_lastlog
# keep the reasons already written for files that stay out
python3 - /tmp/fp_bad_all.$$ <<'PY'
import sys,os
bad=sorted(set(l.strip() for l in open(sys.argv[1]) if l.strip()))
old={}
if os.path.exists('left-out.txt'):
    for l in open('left-out.txt'):
        if l.startswith('#') or not l.strip(): continue
        p=l.split('#',1); old[p[0].strip()]=p[1].strip() if len(p)>1 else ''
default='not joined yet: its missing classes are not written yet'
kt=['src/main/java/unnamed/AppUtils.kt','src/main/java/unnamed/ReminderScheduler.kt']
out=['# Files of the first commit that are not in the build yet, one a line: path  # why.',
     '# build/Prep.java reads this list; README points here. It only shrinks as parts come in.']
for b in bad: out.append(f"{b}  # {old.get(b) or default}")
for k in kt:
    if k in old: out.append(f"{k}  # {old[k]}")
open('left-out.txt','w').write('\n'.join(out)+'\n')
print('left out:',len(out)-2)
PY
rm -rf /tmp/fp_*.$$
