#!/usr/bin/env python3
"""The Android steps that Maven has no plugin for here (see README, "Build").

  android.py libs <libs/target>
      Unpacks each AAR that libs/ copied to target/aars: classes.jar and libs/*.jar into
      target/classes; res/ (rewritten so that Debian's aapt 10 links it), AndroidManifest.xml and
      R.txt into target/aar-res/<aar>/; assets/ of all of them into target/aar-assets.
  android.py app <app/target> <libs/target> <root> <set>
      Lays the build set (the first commit's files in the build, from build/build-set.txt, or all
      of them with <set> = all) in target/build-set; links src/main/res with every library's res
      through aapt into target/resources.ap_; writes R for the app, com.cymevo.retail.prod and each
      library package, and Robolectric's test_config.properties.
"""
import glob
import io
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.cymevo.retail'
# A folder whose qualifier names an API level past framework-res's (29) holds attributes aapt 10
# does not know; the lower folders carry the same resources.
NEW_API = re.compile(r'-v(3\d|[4-9]\d)(\b|$)')
# Attributes of API 30+ that library values and styleables name.
NEW_ATTRS = ('lStar', 'dialogCornerRadius_x')


def unpack_jar(data, dest, tag):
    with zipfile.ZipFile(data) as z:
        for n in z.namelist():
            if n.endswith('/') or n.startswith('META-INF/versions/') or n == 'module-info.class':
                continue
            if n.startswith('META-INF/') and not n.endswith('.kotlin_module'):
                continue
            out = n
            if n.endswith('.kotlin_module'):
                # Modules of several AARs share names such as library_release.
                out = 'META-INF/%s-%s' % (tag, os.path.basename(n))
            path = os.path.join(dest, out)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, 'wb') as f:
                f.write(z.read(n))


def rewrite_values(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)

    def styleable(m):
        return re.sub(r'<attr\s[^>]*name="android:[^"]+"[^>]*>',
                      lambda a: re.sub(r'\s+format="[^"]*"', '', a.group(0)), m.group(0))
    text = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)
    for a in NEW_ATTRS:
        text = re.sub(r'\s*<attr\s+name="android:%s"\s*/>' % a, '', text)
        text = re.sub(r'\s*<item\s+name="android:%s"[^>]*>[^<]*</item>' % a, '', text)
    # aapt 10 takes a fraction dimen only as <item type="dimen">.
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
    return text


def rewrite_other(text):
    text = text.replace('"@id/', '"@+id/')
    for a in NEW_ATTRS:
        text = re.sub(r'\s+android:%s="[^"]*"' % a, '', text)
    return text


def libs(target):
    classes = os.path.join(target, 'classes')
    out = os.path.join(target, 'aar-res')
    shutil.rmtree(out, ignore_errors=True)
    assets = os.path.join(target, 'aar-assets')
    shutil.rmtree(assets, ignore_errors=True)
    for aar in sorted(glob.glob(os.path.join(target, 'aars', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(out, name)
        os.makedirs(dest)
        with zipfile.ZipFile(aar) as z:
            for n in z.namelist():
                if n.endswith('/'):
                    continue
                if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                    unpack_jar(io.BytesIO(z.read(n)), classes, name + '-' + os.path.basename(n)[:-4])
                elif n.startswith('assets/'):
                    # The libraries' assets, merged into one folder for the link.
                    path = os.path.join(assets, n[len('assets/'):])
                    os.makedirs(os.path.dirname(path), exist_ok=True)
                    with open(path, 'wb') as f:
                        f.write(z.read(n))
                elif n in ('AndroidManifest.xml', 'R.txt'):
                    with open(os.path.join(dest, n), 'wb') as f:
                        f.write(z.read(n))
                elif n.startswith('res/'):
                    folder = n.split('/')[1]
                    if NEW_API.search(folder):
                        continue
                    data = z.read(n)
                    path = os.path.join(dest, n)
                    os.makedirs(os.path.dirname(path), exist_ok=True)
                    if n.endswith('.xml'):
                        text = data.decode('utf-8')
                        text = rewrite_values(text) if folder.startswith('values') else rewrite_other(text)
                        data = text.encode('utf-8')
                    with open(path, 'wb') as f:
                        f.write(data)


def manifest_package(path):
    with open(path, encoding='utf-8') as f:
        m = re.search(r'package="([^"]+)"', f.read())
    return m.group(1) if m else None


def build_set(root, target, which):
    src = os.path.join(root, 'src', 'main', 'java')
    dest = os.path.join(target, 'build-set')
    shutil.rmtree(dest, ignore_errors=True)

    def rules(name):
        path = os.path.join(root, 'build', name)
        if not os.path.exists(path):
            return []
        with open(path) as f:
            return [l.strip() for l in f if l.strip() and not l.startswith('#')]
    out = rules('left-out.txt')
    inc = ['*'] if which == 'all' else rules('build-set.txt')

    def matches(rel, pats):
        return any(rel == p or rel.startswith(p.rstrip('/') + '/') or p == '*' for p in pats)
    n = 0
    for d, _, files in os.walk(src):
        for fn in files:
            if not (fn.endswith('.kt') or fn.endswith('.java')):
                continue
            rel = os.path.relpath(os.path.join(d, fn), src)
            if matches(rel, out) or not matches(rel, inc):
                continue
            link = os.path.join(dest, rel)
            os.makedirs(os.path.dirname(link), exist_ok=True)
            os.symlink(os.path.join(d, fn), link)
            n += 1
    print('build set: %d files' % n)


def parse_r_java(path):
    """type -> name -> value (int or list) of an aapt R.java."""
    out = {}
    cur = None
    with open(path, encoding='utf-8') as f:
        text = f.read()
    for m in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}', text, re.S):
        typ, body = m.group(1), m.group(2)
        d = out.setdefault(typ, {})
        for fm in re.finditer(r'public static final int\[\] (\w+) = \{([^}]*)\};', body):
            d[fm.group(1)] = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', fm.group(2))]
        for fm in re.finditer(r'public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', body):
            d[fm.group(1)] = int(fm.group(2), 0)
    return out


def parse_r_txt(path):
    """type -> name -> value of a library's R.txt, and each styleable's index fields in order."""
    out, members, cur = {}, {}, None
    with open(path, encoding='utf-8') as f:
        for line in f:
            p = line.split(None, 3)
            if len(p) < 4:
                continue
            kind, typ, name, val = p
            d = out.setdefault(typ, {})
            if kind == 'int[]':
                d[name] = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', val)]
                cur = name
                members[cur] = []
            else:
                d[name] = int(val.strip(), 0)
                if typ == 'styleable' and cur:
                    members[cur].append(name)
    return out, members


def write_r(path, package, types):
    lines = ['/* Generated by build/android.py from the aapt link. */', 'package %s;' % package, '',
             'public final class R {']
    for typ in sorted(types):
        lines.append('    public static final class %s {' % typ)
        for name in sorted(types[typ]):
            v = types[typ][name]
            if isinstance(v, list):
                lines.append('        public static final int[] %s = { %s };' % (
                    name, ', '.join('0x%08x' % x for x in v)))
            else:
                lines.append('        public static final int %s = 0x%x;' % (name, v))
        lines.append('    }')
    lines.append('}')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f:
        f.write('\n'.join(lines) + '\n')


_FRAMEWORK_ATTRS = {}


def framework_attr(name):
    if not _FRAMEWORK_ATTRS:
        dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True,
                              text=True).stdout
        for m in re.finditer(r'resource (0x[0-9a-f]+) android:attr/(\w+)', dump):
            _FRAMEWORK_ATTRS[m.group(2)] = int(m.group(1), 16)
    return _FRAMEWORK_ATTRS[name]


def library_r(final, rtxt, spare):
    """R of one library: its R.txt's names with the final link's values. Styleables are rebuilt
    from the final attr ids (framework ids such as android:lStar, newer than framework-res, keep
    the value R.txt gives) and sorted, as obtainStyledAttributes needs."""
    lib, members = parse_r_txt(rtxt)
    attr_names = {v: k for k, v in lib.get('attr', {}).items()}
    out = {}
    for typ, names in lib.items():
        if typ == 'styleable':
            continue
        out[typ] = {name: final.get(typ, {}).get(name) or spare(typ, name) for name in names}
    sty = lib.get('styleable', {})
    d = out.setdefault('styleable', {})
    for name, fields in members.items():
        arr = sty[name]
        picked = []
        for field in fields:
            old = arr[sty[field]] if sty[field] < len(arr) else 0
            if old >> 24 == 0x01:
                new = old
            elif old and old in attr_names:
                new = out['attr'][attr_names[old]]
            else:
                # An R.txt of placeholders (all 0): the field's name tells the attr.
                attr = field[len(name) + 1:]
                new = (framework_attr(attr[8:]) if attr.startswith('android_')
                       else final.get('attr', {}).get(attr) or spare('attr', attr))
            picked.append((new, field))
        picked.sort()
        d[name] = [v for v, _ in picked]
        for i, (_, field) in enumerate(picked):
            d[field] = i
    return out


def app(target, libs_target, root, which):
    build_set(root, target, which)
    res_root = os.path.join(libs_target, 'aar-res')
    manifest = os.path.join(root, 'src', 'main', 'AndroidManifest.xml')
    app_res = os.path.join(root, 'src', 'main', 'res')
    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    libs = []
    for d in sorted(glob.glob(os.path.join(res_root, '*'))):
        m = os.path.join(d, 'AndroidManifest.xml')
        pkg = manifest_package(m) if os.path.exists(m) else None
        if pkg:
            libs.append((d, pkg))
    apk = os.path.join(target, 'resources.ap_')
    raw = os.path.join(target, 'aapt-r')
    shutil.rmtree(raw, ignore_errors=True)
    os.makedirs(raw)
    nav = os.path.join(app_res, 'navigation')
    nav_names = []
    if os.path.isdir(nav):
        # Debian's aapt knows no navigation type: the graphs link from a copy of the resources
        # as xml/ files (their @navigation/ references as @xml/), and R names them navigation.
        staged = os.path.join(target, 'app-res')
        shutil.rmtree(staged, ignore_errors=True)
        shutil.copytree(app_res, staged, ignore=shutil.ignore_patterns('navigation'))
        os.makedirs(os.path.join(staged, 'xml'), exist_ok=True)
        for name in sorted(os.listdir(nav)):
            with open(os.path.join(nav, name), encoding='utf-8') as f:
                text = f.read().replace('"@navigation/', '"@xml/')
            with open(os.path.join(staged, 'xml', name), 'w', encoding='utf-8') as f:
                f.write(text)
            nav_names.append(os.path.splitext(name)[0])
        app_res = staged
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', FRAMEWORK, '-J', raw, '-F', apk]
    if os.path.isdir(app_res):
        cmd += ['-S', app_res]
    if os.path.isdir(os.path.join(libs_target, 'aar-assets')):
        cmd += ['-A', os.path.join(libs_target, 'aar-assets')]
    for d, _ in libs:
        if os.path.isdir(os.path.join(d, 'res')):
            cmd += ['-S', os.path.join(d, 'res')]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('aapt failed')
    final = parse_r_java(os.path.join(raw, *APP_PACKAGE.split('.'), 'R.java'))
    for name in nav_names:
        final.setdefault('navigation', {})[name] = final['xml'].pop(name)
    if 'xml' in final and not final['xml']:
        del final['xml']
    spares = {}

    def spare(typ, name):
        # A name that a library's R.txt has and the link dropped (a rewritten API 30+ value):
        # an id of its own that no resource holds.
        key = (typ, name)
        if key not in spares:
            spares[key] = 0x7e000000 + len(spares) + 1
        return spares[key]
    for pkg in (APP_PACKAGE, APP_PACKAGE + '.prod'):
        write_r(os.path.join(gen, *pkg.split('.'), 'R.java'), pkg, final)
    done = {APP_PACKAGE, APP_PACKAGE + '.prod'}
    for d, pkg in libs:
        rtxt = os.path.join(d, 'R.txt')
        if pkg in done or not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0:
            if pkg not in done:
                write_r(os.path.join(gen, *pkg.split('.'), 'R.java'), pkg, {})
                done.add(pkg)
            continue
        write_r(os.path.join(gen, *pkg.split('.'), 'R.java'), pkg, library_r(final, rtxt, spare))
        done.add(pkg)
    cfg = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n'
                % (apk, manifest, APP_PACKAGE))


def testlibs(target):
    for aar in sorted(glob.glob(os.path.join(target, 'test-aars', '*.aar'))):
        with zipfile.ZipFile(aar) as z:
            unpack_jar(io.BytesIO(z.read('classes.jar')), os.path.join(target, 'test-classes'),
                       os.path.basename(aar)[:-4])


if __name__ == '__main__':
    if sys.argv[1] == 'libs':
        libs(sys.argv[2])
    elif sys.argv[1] == 'testlibs':
        testlibs(sys.argv[2])
    else:
        app(*sys.argv[2:6])
