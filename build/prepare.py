#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): unpacks the AAR libraries, compiles the app's and
the libraries' resources with aapt 1 into R classes and the resources apk that Robolectric loads,
and copies the sources that are in the build (src/main/java and stubs/, less build/excluded.txt)
into target/src-included, and builds the native stand-ins in stubs/jni into target/native.
uCrop, built on the old support library, is moved to androidx on unpacking (JETIFY)."""
import glob, os, re, shutil, struct, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
APP_PKG = 'com.zenberia.gsxb.tv'
# R packages that the code imports besides the app's and the libraries' own
EXTRA_R = ['com.jallarix.common', 'com.solratra.common', 'com.umeng.umzid']
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
SDK = '34'
MIN_SDK = '21'
# The support-library classes that uCrop (built on it) uses, and their androidx names, as jetifier maps them
JETIFY = {'android/support/v7/app/AppCompatActivity': 'androidx/appcompat/app/AppCompatActivity',
          'android/support/v7/app/ActionBar': 'androidx/appcompat/app/ActionBar',
          'android/support/v7/widget/Toolbar': 'androidx/appcompat/widget/Toolbar',
          'android/support/v4/app/Fragment': 'androidx/fragment/app/Fragment',
          'android/support/v4/content/ContextCompat': 'androidx/core/content/ContextCompat'}
JETIFY.update({'android/support/annotation/' + a: 'androidx/annotation/' + a
               for a in ['ColorInt', 'FloatRange', 'IdRes', 'IntRange', 'NonNull', 'Nullable']})


def unpack_aars():
    """Each AAR: classes.jar and libs/*.jar into target/classes, res into target/aar/<name>/res."""
    libs = []
    classes = os.path.join(T, 'classes')
    os.makedirs(classes, exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(T, 'aars', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(T, 'aar', name)
        stamp = os.path.join(out, '.done')
        if not os.path.exists(stamp):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for n in z.namelist():
                            if name.startswith('ucrop-') and n.endswith('.class'):
                                os.makedirs(os.path.dirname(os.path.join(classes, n)), exist_ok=True)
                                open(os.path.join(classes, n), 'wb').write(jetify(z.read(n)))
                            elif (not n.startswith('META-INF/') or n.endswith('.kotlin_module')) and not n.endswith('/'):
                                z.extract(n, classes)
            fix_res(os.path.join(out, 'res'))
            open(stamp, 'w').close()
        manifest = open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8').read()
        pkg = re.search(r'package="([^"]+)"', manifest).group(1)
        libs.append((name, pkg, os.path.join(out, 'res')))
    return libs


def jetify(data):
    """A class file with the support-library names in its constant pool's UTF-8 entries (internal names
    and descriptors) replaced by their androidx names (JETIFY)."""
    count = struct.unpack('>H', data[8:10])[0]
    out, i, k = [data[:10]], 10, 1
    while k < count:
        tag = data[i]
        if tag == 1:
            end = i + 3 + struct.unpack('>H', data[i + 1:i + 3])[0]
            s = data[i + 3:end]
            for a, b in JETIFY.items():
                s = s.replace(a.encode(), b.encode())
            out.append(struct.pack('>BH', 1, len(s)) + s)
        else:
            end = i + 1 + {7: 2, 8: 2, 16: 2, 19: 2, 20: 2, 15: 3, 5: 8, 6: 8}.get(tag, 4)
            out.append(data[i:end])
        k += 2 if tag in (5, 6) else 1
        i = end
    return b''.join(out) + data[i:]


def fix_res(res):
    """Rewrites what aapt 1 can't read in current AAR resources."""
    if not os.path.isdir(res):
        return
    # API 30+ folders use framework resources that API 29's framework-res lacks
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)', d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    macros = {}
    for f in glob.glob(os.path.join(res, 'values*', '*.xml')):
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
            macros[m.group(1)] = m.group(2).strip()
    for f in glob.glob(os.path.join(res, '*', '*.xml')):
        s = open(f, encoding='utf-8').read()
        o = s
        s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
        for _ in range(3):
            s = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
        for a, b in JETIFY.items():  # class names in layouts
            s = s.replace(a.replace('/', '.'), b.replace('/', '.'))
        s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', s)
        # styleables may not redefine the format of a framework attribute
        s = re.sub(r'(<attr name="android:[A-Za-z]+")\s+format="[^"]*"', r'\1', s)
        s = re.sub(r'<attr format="[^"]*" (name="android:[A-Za-z]+")', r'<attr \1', s)
        # attributes that API 29 does not make public become local ones
        for a in NON_PUBLIC_ATTRS:
            s = s.replace('"android:%s"' % a, '"android_%s"' % a).replace('android:%s=' % a, 'app:android_%s=' % a)
            s = s.replace('?android:attr/%s' % a, '?attr/android_%s' % a)
        if s != o:
            if 'app:android_' in s and 'xmlns:app=' not in s:
                s = re.sub(r'(<[A-Za-z][^\s>]*)', r'\1 xmlns:app="http://schemas.android.com/apk/res-auto"', s, count=1)
            open(f, 'w', encoding='utf-8').write(s)


NON_PUBLIC_ATTRS = ['lStar']


def pinned_values(names_defined):
    """public.xml that gives every resource named in com/zenberia/gsxb/R$*.java its value there."""
    out = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
    ids = []
    for f in sorted(glob.glob(os.path.join(ROOT, 'src/main/java/com/zenberia/gsxb/R$*.java'))):
        typ = f.split('$')[1][:-5]
        for name, val in re.findall(r'int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+)', open(f, encoding='utf-8').read()):
            if typ == 'id':
                ids.append(name)
            elif (typ, name) not in names_defined:
                continue
            out.append('<public type="%s" name="%s" id="%s"/>' % (typ, name, val))
    out.append('</resources>')
    return '\n'.join(out) + '\n', ids


def defined_names(res_dirs):
    """(type, name) of every resource in the given res folders, and every @+id they declare."""
    found = set()
    plus_ids = set()
    for res in res_dirs:
        for d in os.listdir(res) if os.path.isdir(res) else []:
            typ = d.split('-')[0]
            for f in os.listdir(os.path.join(res, d)):
                path = os.path.join(res, d, f)
                if typ != 'values':
                    found.add((typ, f.split('.')[0]))
                if f.endswith('.xml'):
                    s = open(path, encoding='utf-8', errors='replace').read()
                    plus_ids.update(re.findall(r'@\+id/(\w+)', s))
                    if typ == 'values':
                        for t, n in re.findall(r'<(\w+)\s+name="([^"]+)"', s):
                            if t == 'item':
                                continue
                            found.add(({'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}.get(t, t), n))
                        for n, t in re.findall(r'<item\s+name="([^"]+)"\s+type="(\w+)"', s):
                            found.add((t, n))
                        for t, n in re.findall(r'<item\s+type="(\w+)"[^>]*name="([^"]+)"', s):
                            found.add((t, n))
    return found, plus_ids


def run_aapt(libs):
    app_res = os.path.join(ROOT, 'src/main/res')
    gen = os.path.join(T, 'gen-res')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(os.path.join(gen, 'values'))
    res_dirs = [app_res] + [r for _, _, r in libs if os.path.isdir(r)]
    found, plus_ids = defined_names(res_dirs)
    public, ids = pinned_values(found)
    open(os.path.join(gen, 'values', 'public.xml'), 'w').write(public)
    all_ids = sorted(set(ids) | plus_ids)
    open(os.path.join(gen, 'values', 'ids.xml'), 'w').write(
        '<resources>\n' + ''.join('<item type="id" name="%s"/>\n' % i for i in all_ids)
        + ''.join('<attr name="android_%s" format="float"/>\n' % a for a in NON_PUBLIC_ATTRS) + '</resources>\n')
    rdir = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    robo = os.path.join(T, 'robolectric')
    os.makedirs(robo, exist_ok=True)
    apk = os.path.join(robo, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '--min-sdk-version', MIN_SDK, '--target-sdk-version', SDK,
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'),
           '-S', gen, '-S', app_res]
    for r in res_dirs[1:]:
        cmd += ['-S', r]
    assets = os.path.join(ROOT, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', FRAMEWORK, '-J', rdir, '-F', apk]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stderr[-20000:])
        sys.exit('aapt failed')
    # The app R's nested classes stay open so that each other R package extends them.
    rjava = os.path.join(rdir, *APP_PKG.split('.'), 'R.java')
    s = open(rjava, encoding='utf-8').read()
    s = s.replace('public static final class ', 'public static class ')
    open(rjava, 'w', encoding='utf-8').write(s)
    types = re.findall(r'public static class (\w+) \{', s)
    pkgs = sorted(set(EXTRA_R) | {p for _, p, _ in libs} - {APP_PKG})
    for p in pkgs:
        d = os.path.join(rdir, *p.split('.'))
        os.makedirs(d, exist_ok=True)
        body = ''.join('    public static final class %s extends %s.R.%s {}\n' % (t, APP_PKG, t) for t in types)
        open(os.path.join(d, 'R.java'), 'w').write('package %s;\n\npublic final class R {\n%s}\n' % (p, body))
    tc = os.path.join(robo, 'com', 'android', 'tools')
    os.makedirs(tc, exist_ok=True)
    open(os.path.join(tc, 'test_config.properties'), 'w').write(
        'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
        % (os.path.join(ROOT, 'src/main/AndroidManifest.xml'), apk, APP_PKG))


def copy_sources():
    excluded = set()
    ex = os.path.join(ROOT, 'build', 'excluded.txt')
    if os.path.exists(ex):
        excluded = {l.strip() for l in open(ex) if l.strip() and not l.startswith('#')}
    out = os.path.join(T, 'src-included')
    shutil.rmtree(out, ignore_errors=True)
    for base in ['src/main/java', 'stubs']:
        top = os.path.join(ROOT, base)
        for dirpath, _, files in os.walk(top):
            for f in files:
                if not f.endswith(('.kt', '.java')):
                    continue
                rel = os.path.relpath(os.path.join(dirpath, f), ROOT)
                if rel in excluded:
                    continue
                dst = os.path.join(out, os.path.relpath(os.path.join(dirpath, f), top))
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                shutil.copy2(os.path.join(dirpath, f), dst)


def build_natives():
    """Each stubs/jni/<name>.c into target/native/lib<name>.so (java.library.path of the tests)."""
    homes = [os.environ.get('JAVA_HOME', ''), os.path.dirname(os.path.dirname(os.path.realpath(shutil.which('javac'))))]
    inc = [os.path.join(h, 'include') for h in homes if os.path.exists(os.path.join(h, 'include', 'jni.h'))][0]
    out = os.path.join(T, 'native')
    os.makedirs(out, exist_ok=True)
    for c in glob.glob(os.path.join(ROOT, 'stubs', 'jni', '*.c')):
        so = os.path.join(out, 'lib%s.so' % os.path.basename(c)[:-2])
        if not os.path.exists(so) or os.path.getmtime(so) < os.path.getmtime(c):
            subprocess.run(['gcc', '-shared', '-fPIC', '-O2', '-I', inc, '-I', os.path.join(inc, 'linux'), '-o', so, c], check=True)


if __name__ == '__main__':
    libs = unpack_aars()
    run_aapt(libs)
    copy_sources()
    build_natives()
