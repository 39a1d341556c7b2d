#!/usr/bin/env python3
"""Android resource step of the Maven build (run by maven-antrun-plugin).

usage: resources.py BASEDIR TARGET FRAMEWORK_RES_APK ANDROID_ALL_JAR

1. unpacks the AARs that maven-dependency-plugin copied to TARGET/aars/{main,test}
   into TARGET/aar/{main,test}/<group>/<artifact>/ (classes.jar, libs/, res/, R.txt, manifest);
2. builds TARGET/android-stub.apk: the public android.R resources of ANDROID_ALL_JAR that the
   API 29 framework-res.apk lacks, at their real ids (aapt2 links against both);
3. compiles the libraries' res/ (a copy with <macro> expanded) and src/main/res with aapt2,
   links them with src/main/AndroidManifest.xml and src/main/assets into TARGET/resources.ap_
   (the app's resources win, then dependents over their dependencies);
4. writes R.java for the app package and for every package the sources import R from, and for
   each library package an R with the symbols of the library's R.txt and the ids of this link.
"""
import os, re, shutil, subprocess, sys, zipfile

base, target, framework, android_all = sys.argv[1:5]
gen = os.path.join(target, 'generated-sources', 'r')
aar_root = os.path.join(target, 'aar')
APP_PACKAGE = 'com.evlario.sen'


def run(cmd, **kw):
    p = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True, **kw)
    if p.returncode != 0:
        sys.stderr.write(p.stdout)
        raise SystemExit('failed: ' + ' '.join(cmd[:3]))
    return p.stdout


def unpack(kind):
    """-> list of (group, artifact, dir, pom path)."""
    src = os.path.join(target, 'aars', kind)
    out = []
    for root, _, files in os.walk(src):
        for f in files:
            if not f.endswith('.aar'):
                continue
            rel = os.path.relpath(root, src).split(os.sep)
            group, artifact = '.'.join(rel[:-2]), rel[-2]
            dest = os.path.join(aar_root, kind, group, artifact)
            aar = os.path.join(root, f)
            stamp = os.path.join(dest, '.unpacked')
            if not (os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar)):
                shutil.rmtree(dest, ignore_errors=True)
                os.makedirs(dest)
                with zipfile.ZipFile(aar) as z:
                    for n in z.namelist():
                        if n in ('classes.jar', 'R.txt', 'AndroidManifest.xml') or \
                                (n.startswith('libs/') and n.endswith('.jar')) or \
                                (n.startswith('res/') and not n.endswith('/')):
                            z.extract(n, dest)
                open(stamp, 'w').close()
            out.append((group, artifact, dest, aar[:-4] + '.pom'))
    return out


def android_stub():
    apk = os.path.join(target, 'android-stub.apk')
    if os.path.exists(apk):
        return apk
    have = set()
    for line in run(['aapt', 'dump', 'resources', framework]).splitlines():
        m = re.search(r'resource 0x[0-9a-f]+ android:(\w+)/(\w+)', line)
        if m:
            have.add((m.group(1), m.group(2)))
    dump = run(['java', os.path.join(base, 'tools', 'AndroidRDump.java'), android_all])
    work = os.path.join(target, 'android-stub')
    shutil.rmtree(work, ignore_errors=True)
    os.makedirs(os.path.join(work, 'res', 'values'))
    public, values = [], []
    for line in dump.splitlines():
        t, name, rid = line.split()
        if t == 'styleable' or (t, name) in have or rid.startswith('0x01b7'):
            continue
        public.append('<public type="%s" name="%s" id="%s"/>' % (t, name, rid))
        if t == 'attr':
            values.append('<attr name="%s"/>' % name)
        elif t == 'color':
            values.append('<color name="%s">#ff000000</color>' % name)
        elif t == 'dimen':
            values.append('<dimen name="%s">0dp</dimen>' % name)
        elif t == 'string':
            values.append('<string name="%s">%s</string>' % (name, name))
        elif t == 'style':
            values.append('<style name="%s"/>' % name)
        elif t == 'integer':
            values.append('<integer name="%s">0</integer>' % name)
        elif t == 'bool':
            values.append('<bool name="%s">false</bool>' % name)
        else:
            values.append('<item type="%s" name="%s">#00000000</item>' % (t, name)
                          if t == 'drawable' else '<item type="%s" name="%s"/>' % (t, name))
    with open(os.path.join(work, 'res', 'values', 'public.xml'), 'w') as f:
        f.write('<resources>\n%s\n</resources>\n' % '\n'.join(public))
    with open(os.path.join(work, 'res', 'values', 'values.xml'), 'w') as f:
        f.write('<resources>\n%s\n</resources>\n' % '\n'.join(values))
    with open(os.path.join(work, 'AndroidManifest.xml'), 'w') as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    run(['aapt', 'package', '-x', '-f', '-M', os.path.join(work, 'AndroidManifest.xml'),
         '-S', os.path.join(work, 'res'), '-F', apk])
    return apk


def expand_macros(src, dest):
    """Copy of a res/ dir with every <macro> removed and its uses replaced by its value."""
    macros = {}
    files = []
    for root, _, names in os.walk(src):
        for n in names:
            p = os.path.join(root, n)
            files.append(p)
            if n.endswith('.xml') and os.path.basename(root).startswith('values'):
                for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', open(p, encoding='utf-8').read(), re.S):
                    macros[m.group(1)] = m.group(2).strip()
    for _ in range(5):
        for k, v in macros.items():
            macros[k] = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), v)
    for p in files:
        out = os.path.join(dest, os.path.relpath(p, src))
        os.makedirs(os.path.dirname(out), exist_ok=True)
        if macros and p.endswith('.xml'):
            text = open(p, encoding='utf-8').read()
            text = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', text, flags=re.S)
            text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
            open(out, 'w', encoding='utf-8').write(text)
        else:
            shutil.copyfile(p, out)


def pom_deps(pom):
    if not os.path.exists(pom):
        return set()
    text = re.sub(r'<dependencyManagement>.*?</dependencyManagement>', '', open(pom).read(), flags=re.S)
    return {(re.findall(r'<groupId>(.*?)</groupId>', d) or [''])[0] + ':' +
            (re.findall(r'<artifactId>(.*?)</artifactId>', d) or [''])[0]
            for d in re.findall(r'<dependency>(.*?)</dependency>', text, re.S)}


def manifest_package(path):
    m = re.search(r'package="([^"]+)"', open(path, encoding='utf-8').read()) if os.path.exists(path) else None
    return m.group(1) if m else None


def r_packages():
    """The packages the sources import an R class from or use R in without an import."""
    pkgs = set()
    src = os.path.join(target, 'build-sources')
    for root, _, names in os.walk(src):
        for n in names:
            if not n.endswith(('.kt', '.java')):
                continue
            text = open(os.path.join(root, n), encoding='utf-8', errors='replace').read()
            pkgs.update(re.findall(r'^import ([\w.]+)\.R;?\s*$', text, re.M))
            if re.search(r'(?<![\w.])R\.\w+\.\w+', text) and not re.search(r'^import [\w.]+\.R;?\s*$', text, re.M):
                m = re.search(r'^package ([\w.]+)', text, re.M)
                if m:
                    pkgs.add(m.group(1))
    return pkgs


def main():
    libs = unpack('main')
    unpack('test')
    stub = android_stub()
    # dependencies before dependents, so that with aapt2 (the last -R wins) a dependent overrides
    by_key = {'%s:%s' % (g, a): (g, a, d, pom) for g, a, d, pom in libs}
    order, seen = [], set()

    def visit(key):
        if key in seen or key not in by_key:
            return
        seen.add(key)
        for dep in sorted(pom_deps(by_key[key][3])):
            visit(dep)
        order.append(by_key[key])
    for key in sorted(by_key):
        visit(key)

    flat = os.path.join(target, 'res-flat')
    os.makedirs(flat, exist_ok=True)
    link = ['aapt2', 'link', '--auto-add-overlay', '-I', framework, '-I', stub,
            '--manifest', os.path.join(base, 'src', 'main', 'AndroidManifest.xml'),
            '-o', os.path.join(target, 'resources.ap_'),
            '--output-text-symbols', os.path.join(target, 'R.txt')]
    lib_r = []
    for g, a, d, _ in order:
        res = os.path.join(d, 'res')
        pkg = manifest_package(os.path.join(d, 'AndroidManifest.xml'))
        if os.path.exists(os.path.join(d, 'R.txt')) and pkg:
            lib_r.append((pkg, os.path.join(d, 'R.txt')))
        if not os.path.isdir(res):
            continue
        z = os.path.join(flat, '%s_%s.zip' % (g, a))
        if not os.path.exists(z):
            copy = os.path.join(target, 'res-libs', '%s_%s' % (g, a))
            shutil.rmtree(copy, ignore_errors=True)
            expand_macros(res, copy)
            run(['aapt2', 'compile', '--dir', copy, '-o', z])
        link += ['-R', z]
    app_res = os.path.join(base, 'src', 'main', 'res')
    if os.path.isdir(app_res):
        z = os.path.join(flat, 'app.zip')
        if os.path.exists(z):
            os.remove(z)
        run(['aapt2', 'compile', '--dir', app_res, '-o', z])
        link += ['-R', z]
    assets = os.path.join(base, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        link += ['-A', assets]
    extra = sorted(p for p in r_packages() if p != APP_PACKAGE)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    link += ['--java', gen]
    if extra:
        link += ['--extra-packages', ':'.join(extra)]
    run(link)
    write_library_r(lib_r, set(extra) | {APP_PACKAGE})


def write_library_r(lib_r, written):
    ids, arrays = {}, {}
    for line in open(os.path.join(target, 'R.txt')):
        m = re.match(r'int\[\] styleable (\w+) \{(.*)\}', line.strip())
        if m:
            arrays[m.group(1)] = m.group(2).strip()
            continue
        parts = line.split()
        if len(parts) == 4:
            ids[(parts[1], parts[2])] = parts[3]
    by_pkg = {}
    for pkg, rtxt in lib_r:
        if pkg in written:
            continue
        types = by_pkg.setdefault(pkg, {})
        for line in open(rtxt):
            parts = line.split()
            if len(parts) < 3:
                continue
            t, name = parts[1], parts[2]
            if parts[0] == 'int[]':
                if name in arrays:
                    types.setdefault(t, {})[name] = ('int[]', '{ %s }' % arrays[name])
            elif (t, name) in ids:
                types.setdefault(t, {})[name] = ('int', ids[(t, name)])
    for pkg, types in by_pkg.items():
        d = os.path.join(gen, *pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        out = ['package %s;' % pkg, '', 'public final class R {']
        for t in sorted(types):
            out.append('  public static final class %s {' % t)
            for name, (jt, v) in sorted(types[t].items()):
                out.append('    public static %s %s = %s;' % (jt, name, v))
            out.append('  }')
        out.append('}')
        with open(os.path.join(d, 'R.java'), 'w') as f:
            f.write('\n'.join(out) + '\n')


main()
