#!/bin/bash
# Recompute left-out.txt: kotlinc on the Kotlin files (Java sources of the set visible), then javac on the Java files
# against its output; drop the files with errors; repeat until the rest compiles. The class path holds the libraries
# only (target/classes is rebuilt from the AARs first, so no stale app class can stand in for a left-out file).
# Needs kotlin-compiler 2.1.20 in ~/.m2 (mvn dependency:get -Dartifact=org.jetbrains.kotlin:kotlin-compiler:2.1.20).
cd "$(git rev-parse --show-toplevel)"
rm -rf target/classes target/aar-res && java build/Prep.java . > /dev/null || exit 1
[ -f target/cp.txt ] || mvn -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=compile >/dev/null
CP="target/classes:$(cat target/cp.txt)"
M=$HOME/.m2/repository
KC="$M/org/jetbrains/kotlin/kotlin-compiler/2.1.20/kotlin-compiler-2.1.20.jar:$M/org/jetbrains/kotlin/kotlin-stdlib/2.1.20/kotlin-stdlib-2.1.20.jar:$M/org/jetbrains/kotlin/kotlin-script-runtime/2.1.20/kotlin-script-runtime-2.1.20.jar:$M/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar:$M/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$M/org/jetbrains/annotations/13.0/annotations-13.0.jar"
T=/tmp/fp2.$$; mkdir -p $T
{ find src/main/java -name '*.java' -o -name '*.kt'; [ -d stubs/java ] && find stubs/java -name '*.java'; } | sort > $T/set
find target/generated-sources/r -name R.java > $T/r
cp /dev/null $T/bad_all
for i in $(seq 1 40); do
  rm -rf $T/kout $T/jout; mkdir -p $T/kout $T/jout
  grep '\.kt$' $T/set > $T/kt
  cp /dev/null $T/kbad
  if [ -s $T/kt ]; then
    { cat $T/kt; grep '\.java$' $T/set; cat $T/r; } > $T/kargs
    java -Xmx4g -cp "$KC" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 -nowarn -cp "$CP" -d $T/kout @$T/kargs > $T/klog 2>&1
    grep -oE '^(src/main/java|stubs/java)/[^:]+\.kt' $T/klog | sort -u > $T/kbad
    if grep -q 'error:' $T/klog && [ ! -s $T/kbad ]; then cat $T/kt > $T/kbad; fi
  fi
  grep '\.java$' $T/set > $T/js
  javac -nowarn -Xlint:none -Xmaxerrs 200000 -J-Xmx6g -proc:none -d $T/jout -cp "$T/kout:$CP" @$T/js @$T/r > $T/jlog 2>&1
  grep -oE '^(src/main/java|stubs/java)/[^:]+\.java' $T/jlog | sort -u > $T/jbad
  cat $T/kbad $T/jbad | sort -u > $T/bad
  n=$(wc -l < $T/bad)
  echo "round $i: $(wc -l < $T/set) files, $n with errors (kt: $(wc -l < $T/kbad))"
  [ "$n" = 0 ] && break
  cat $T/bad >> $T/bad_all
  comm -23 $T/set $T/bad > $T/set2; mv $T/set2 $T/set
done
python3 - $T/bad_all <<'PY'
import sys,os
bad=sorted(set(l.strip() for l in open(sys.argv[1]) if l.strip()))
old={}
if os.path.exists('left-out.txt'):
    for l in open('left-out.txt'):
        if l.startswith('#') or not l.strip(): continue
        p=l.split('#',1); old[p[0].strip()]=p[1].strip() if len(p)>1 else ''
default='not joined yet: its missing classes are not written yet'
import csv
kind={}
if os.path.exists('../shared/inventory/classes.tsv'):
    for r in csv.DictReader(open('../shared/inventory/classes.tsv'),delimiter='\t'):
        kind[r['path']]=r['kind']
special={'src/main/java/unnamed/ColorAdapter.java':'never constructed: its callers use ColorPickerAdapter (canvas ratios: AspectRatioAdapter); it needs about 50 classes that exist nowhere'}
out=['# Files of the first commit that are not in the build yet, one a line: path  # why.',
     '# build/Prep.java reads this list; README points here. It only shrinks as parts come in.',
     '# "exists nowhere": no class of that name is in the package the file names or among its imports.']
for b in bad:
    k=kind.get(b,'app')
    why=special.get(b) or (f"copy of {k[4:]} internals that no compiled app code uses" if k.startswith('lib:') else (old.get(b) if old.get(b) and not old.get(b).startswith('copy of') else default))
    out.append(f"{b}  # {why}")
open('left-out.txt','w').write('\n'.join(out)+'\n')
print('left out:',len(out)-2)
PY
rm -rf $T
