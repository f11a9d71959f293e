#!/usr/bin/env python3
"""Fixed point: which first-commit files fail to compile. Keeps the pom's excludes list true. Usage: python3 .ci/excludes.py [--write] (in the checkout root, after one online build).
Runs mvn generate-sources (fresh target/classes), then javac repeatedly, excluding failing files.
Prints failing files with first error; --write rewrites the pom's <excludes>.
The first pass (all files in) writes every javac error to target/javac-errors.txt: grep it for your kind of error."""
import subprocess, sys, os, re, glob, shutil, tempfile
root = os.getcwd()
FIRST = "32069d35a7d7b35715009d074116080afc8c8f27"
shutil.rmtree('target/classes', ignore_errors=True)
r = subprocess.run(['mvn','-B','-ntp','-q','-o','generate-sources'], capture_output=True, text=True)
if r.returncode: print(r.stdout[-3000:], r.stderr[-3000:]); sys.exit(1)
cpf = os.path.join(root, 'target', 'cp.txt')
subprocess.run(['mvn','-B','-ntp','-q','-o','dependency:build-classpath','-Dmdep.outputFile='+cpf,'-Dmdep.includeScope=compile'], capture_output=True)
cp = ':'.join(['target/classes'] + [j for j in open(cpf).read().strip().split(':') if j.endswith('.jar')])
first = set(subprocess.run(['git','ls-tree','-r','--name-only',FIRST], capture_output=True, text=True).stdout.split())
allsrc = sorted(glob.glob('src/main/java/**/*.java', recursive=True)) + sorted(glob.glob('stubs/android/**/*.java', recursive=True))
bad = {}
first_pass = True
out = tempfile.mkdtemp()
while True:
    files = [f for f in allsrc if f not in bad]
    open(os.path.join(out,'..','srcs-%d.txt' % os.getpid()),'w').write('\n'.join(files))
    r = subprocess.run(['javac','--release','8','-nowarn','-encoding','UTF-8','-proc:none','-Xmaxerrs','100000','-d',out,'-cp',cp,'@'+os.path.join(out,'..','srcs-%d.txt' % os.getpid()),'-XDshould-stop.ifError=FLOW'], capture_output=True, text=True)
    if first_pass:
        open('target/javac-errors.txt','w').write(r.stderr); first_pass = False
    errs = re.findall(r'^(\S+\.java):(\d+): error: (.*)$', r.stderr, re.M)
    if not errs:
        if r.returncode: print(r.stderr[-3000:]); sys.exit(1)
        break
    new = 0
    for f, ln, msg in errs:
        f = os.path.relpath(f, root)
        if f not in bad: bad[f] = f'{ln}: {msg}'; new += 1
    if not new: print(r.stderr[-3000:]); sys.exit(1)
shutil.rmtree(out)
nonfirst = [f for f in bad if f not in first]
for f in sorted(bad): print(f, '::', bad[f])
print(f'# failing: {len(bad)}  (not first-commit: {len(nonfirst)})  compiled: {len(allsrc)-len(bad)}', file=sys.stderr)
for f in nonfirst: print('# NEW FILE FAILS:', f, file=sys.stderr)
if '--write' in sys.argv:
    p = open('pom.xml').read()
    lines = '\n'.join('            <exclude>%s</exclude>' % f[len('src/main/java/'):] for f in sorted(bad) if f.startswith('src/main/java/'))
    p = re.sub(r'(<excludes>\n).*?(\s*</excludes>)', lambda m: m.group(1) + lines + m.group(2), p, flags=re.S)
    open('pom.xml','w').write(p)
