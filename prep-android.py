#!/usr/bin/env python3
"""Run by Maven (generate-sources) after dependency:copy-dependencies put every AAR in target/aar/.
1. unzips each AAR; its classes.jar and libs/*.jar are extracted into target/classes
   (so kotlinc, javac and surefire all see them: Maven never puts type=aar on a class path)
2. patches the AARs' res/ so aapt1 + API-29 framework-res accept them (aapt2-only syntax, API 30+ res)
3. runs aapt1 once: target/generated-sources/r/**/R.java (app + every library package), target/resources.ap_
4. links src/main/java, less the sources named in pending.txt (not compiled yet), into target/main-src
"""
import os, re, shutil, subprocess, sys, zipfile

os.chdir(os.path.dirname(os.path.abspath(__file__)))
FW = os.environ.get('FRAMEWORK_RES', '/usr/share/android-framework-res/framework-res.apk')
T, X, GEN, SHIM = 'target', 'target/aar-x', 'target/generated-sources/r', 'target/fw-shim'
SRC = 'target/main-src'
for d in (X, GEN, SHIM, SRC):
    shutil.rmtree(d, ignore_errors=True)
os.makedirs(GEN)

res_dirs, packages = [], []
for aar in sorted(os.listdir(T + '/aar')):
    d = os.path.join(X, aar[:-len('.aar')])
    zipfile.ZipFile(os.path.join(T, 'aar', aar)).extractall(d)
    libs = [os.path.join(d, 'libs', j) for j in os.listdir(d + '/libs')] if os.path.isdir(d + '/libs') else []
    for jar in [os.path.join(d, 'classes.jar')] + libs:
        if jar.endswith('.jar') and os.path.isfile(jar):
            zipfile.ZipFile(jar).extractall(T + '/classes')
    if os.path.isdir(d + '/res') and os.listdir(d + '/res'):
        res_dirs.append(d + '/res')
        packages.append(re.search(r'package="([^"]+)"', open(d + '/AndroidManifest.xml').read()).group(1))

# --- make the library resources digestible by aapt1 -------------------------------------------
for r in res_dirs:  # -v30+ folders need API 30+ framework resources (@android:color/system_*, lStar, ...)
    for q in os.listdir(r):
        m = re.search(r'-v(\d+)$', q)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(r, q))
files = [os.path.join(p, f) for r in res_dirs for p, _, fs in os.walk(r) for f in fs if f.endswith('.xml')]
macros = {}  # <macro> (aapt2-only, material >= 1.8): inline the bodies
for f in files:
    if '/values' in f:
        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()))

def dedupe_styleable(m):  # aapt1 rejects the same <attr> twice in one declare-styleable
    seen, out = set(), []
    for line in m.group(0).split('\n'):
        a = re.search(r'<attr name="([^"]+)"\s*/>', line)
        if a and a.group(1) in seen:
            continue
        seen.add(a and a.group(1))
        out.append(line)
    return '\n'.join(out)

for f in files:
    s = t = open(f, encoding='utf-8').read()
    t = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)].strip(), t)
    t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
    t = re.sub(r'<id (name="[^"]+")\s*/>', r'<item type="id" \1/>', t)                 # aapt2 shorthand
    t = re.sub(r'<dimen (name="[^"]+")>([^<]*%)</dimen>', r'<item \1 type="dimen">\2</item>', t)
    t = re.sub(r'<attr format="[^"]*" (name="android:)', r'<attr \1', t)                # no re-typing android: attrs
    t = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe_styleable, t, flags=re.S)
    if '/values' not in f:
        t = t.replace('"@id/', '"@+id/')                                                 # forward id references
    if t != s:
        open(f, 'w', encoding='utf-8').write(t)

# --- android:lStar (API 31, androidx.core >= 1.6 declares it in ColorStateListItem) is missing from
# API-29 framework-res: an extra tiny "android" package supplies it with its real public id.
os.makedirs(SHIM + '/res/values')
open(SHIM + '/AndroidManifest.xml', 'w').write('<manifest package="android"/>')
open(SHIM + '/res/values/attrs.xml', 'w').write(
    '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>')

def aapt(*args):
    p = subprocess.run(['aapt', 'package', '-f'] + list(args), stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    sys.stdout.write(''.join(l for l in p.stdout.splitlines(True) if not l.startswith('ResourceType W')))
    if p.returncode:
        sys.exit(p.returncode)

aapt('-x', '-M', SHIM + '/AndroidManifest.xml', '-S', SHIM + '/res', '-F', SHIM + '/shim.apk')
aapt('-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml', '-S', 'src/main/res',
     *[a for r in res_dirs for a in ('-S', r)], '-I', SHIM + '/shim.apk', '-I', FW,
     '--extra-packages', ':'.join(packages), '-J', GEN, '-F', T + '/resources.ap_')

# --- sources that compile: src/main/java less pending.txt --------------------------------------
pending = set()
if os.path.exists('pending.txt'):
    pending = {l.strip() for l in open('pending.txt') if l.strip() and not l.startswith('#')}
for p, _, fs in os.walk('src/main/java'):
    for f in fs:
        rel = os.path.relpath(os.path.join(p, f), 'src/main/java')
        if rel not in pending:
            os.makedirs(os.path.join(SRC, os.path.dirname(rel)), exist_ok=True)
            os.symlink(os.path.abspath(os.path.join(p, f)), os.path.join(SRC, rel))
