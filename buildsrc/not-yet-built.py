#!/usr/bin/env python3
"""Keeps not-yet-built.txt true: compiles src/main/java (less the listed files) with stubs/, kotlinc then
javac, as the build does, and puts every file with a compiler error back on the list until all compile.

    mvn -B generate-sources                      # aapt, R classes, target/compile-classpath.txt
    python3 buildsrc/not-yet-built.py            # from the current list: drop what fails, rewrite the list
    python3 buildsrc/not-yet-built.py --all      # from nothing left out: finds all that compiles now (slow)
    python3 buildsrc/not-yet-built.py --once     # one pass, print the compiler errors, leave the list alone

To try a file, take its line out of the list and run with --once. KXMX / JXMX set the compilers' heap.
"""
import fnmatch, glob, os, re, shutil, subprocess, sys, time
from collections import defaultdict

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src/main/java')
LIST = os.path.join(ROOT, 'not-yet-built.txt')
WORK = os.path.join(ROOT, 'target/not-yet-built')
M2 = os.path.expanduser('~/.m2/repository')


def kotlin_compiler_classpath():
    version = re.search(r'<kotlin.version>([^<]+)<', open(os.path.join(ROOT, 'pom.xml')).read()).group(1)
    jars = [f'org/jetbrains/kotlin/{a}/{version}/{a}-{version}.jar' for a in
            ('kotlin-compiler-embeddable', 'kotlin-stdlib', 'kotlin-script-runtime', 'kotlin-daemon-embeddable')]
    jars = [os.path.join(M2, j) for j in jars]
    for pattern in ('org/jetbrains/kotlin/kotlin-reflect/*/*.jar', 'org/jetbrains/annotations/13.0/*.jar',
                    'org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/*/*[0-9].jar'):
        found = sorted(glob.glob(os.path.join(M2, pattern)))
        if found:
            jars.append(found[-1])
    missing = [j for j in jars if not os.path.exists(j)]
    if missing:
        sys.exit('not in ~/.m2 (run mvn -B compile once): ' + ', '.join(missing))
    return ':'.join(jars)


def sources(base):
    found = []
    for d, _, fs in os.walk(base):
        found += [os.path.join(d, f) for f in fs if f.endswith(('.kt', '.java'))]
    return sorted(found)


def read_list(all_files):
    left_out = set()
    if not os.path.exists(LIST):
        return left_out
    for line in open(LIST):
        line = line.strip()
        if not line or line.startswith('#'):
            continue
        if line.endswith('/'):
            left_out |= {f for f in all_files if f.startswith(line)}
        elif any(c in line for c in '*?['):
            left_out |= {f for f in all_files if fnmatch.fnmatch(f, line)}
        else:
            left_out.add(line)
    return left_out


def write_list(all_files, left_out):
    """A folder all of whose files are left out is written as one line `folder/`."""
    in_folder = defaultdict(list)
    for f in all_files:
        parts = f.split('/')
        for i in range(1, len(parts)):
            in_folder['/'.join(parts[:i]) + '/'].append(f)
    full = {d for d, fs in in_folder.items() if all(f in left_out for f in fs)}
    top = sorted(d for d in full if not any(d != o and d.startswith(o) for o in full))
    rest = sorted(f for f in left_out if f in all_files and not any(f.startswith(t) for t in top))
    with open(LIST, 'w') as out:
        out.write('\n'.join(top + rest) + '\n')


def compile_pass(cmd, log):
    result = subprocess.run(cmd, capture_output=True, text=True, cwd=ROOT)
    output = result.stdout + result.stderr
    with open(log, 'w') as f:
        f.write(output)
    bad = set()
    for line in output.splitlines():
        m = re.match(r'^(?:e: )?(?:file://)?([^: ]+\.(?:kt|java)):\d+:(?:\d+:)? (?:error: )?', line)
        if m and (' error' in line or line.startswith('e: ')):
            path = os.path.relpath(os.path.join(ROOT, m.group(1)), SRC)
            if not path.startswith('..'):
                bad.add(path)
    return result.returncode, output, bad


def main():
    mode = sys.argv[1] if len(sys.argv) > 1 else ''
    classpath = open(os.path.join(ROOT, 'target/compile-classpath.txt')).read().strip()
    kotlinc = kotlin_compiler_classpath()
    all_files = [os.path.relpath(f, SRC) for f in sources(SRC)]
    stubs = sources(os.path.join(ROOT, 'stubs'))
    left_out = set() if mode == '--all' else read_list(all_files)
    os.makedirs(WORK, exist_ok=True)
    rnd = 0
    while True:
        rnd += 1
        kept = [f for f in all_files if f not in left_out]
        for d in ('kotlin', 'java'):
            shutil.rmtree(os.path.join(WORK, d), ignore_errors=True)
        with open(os.path.join(WORK, 'kotlinc.args'), 'w') as f:
            f.write('\n'.join(['-d', WORK + '/kotlin', '-cp', classpath, '-jvm-target', '17', '-nowarn', '-no-stdlib',
                               '-no-reflect', '-Xsuppress-version-warnings',
                               '-Xnullability-annotations=@android.annotation:warn']
                              + ['-Xplugin=' + p for p in sorted(glob.glob(os.path.join(ROOT, 'target/kotlin-plugins/*.jar')))]
                              + [os.path.join(SRC, k) for k in kept] + stubs) + '\n')
        start = time.time()
        code, output, bad = compile_pass(['java', '-Xmx' + os.environ.get('KXMX', '12g'), '-Xss8m', '-cp', kotlinc,
                                          'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@' + WORK + '/kotlinc.args'],
                                         os.path.join(WORK, 'kotlinc-%d.log' % rnd))
        print('round %d kotlinc: %d files, %d with errors, %.0fs' % (rnd, len(kept), len(bad), time.time() - start), flush=True)
        if code != 0 and (mode == '--once' or not bad):
            print(output)
            sys.exit(1)
        if bad:
            left_out |= bad
            continue
        with open(os.path.join(WORK, 'javac.args'), 'w') as f:
            f.write('\n'.join(['-d', WORK + '/java', '-cp', classpath + ':' + WORK + '/kotlin', '-nowarn', '-Xmaxerrs',
                               '1000000', '-proc:none', '--release', '17', '-encoding', 'UTF-8',
                               '-XDshould-stop.ifError=FLOW', '-implicit:none']
                              + [os.path.join(SRC, k) for k in kept if k.endswith('.java')]
                              + [s for s in stubs if s.endswith('.java')]) + '\n')
        start = time.time()
        code, output, bad = compile_pass(['javac', '-J-Xmx' + os.environ.get('JXMX', '6g'), '@' + WORK + '/javac.args'],
                                         os.path.join(WORK, 'javac-%d.log' % rnd))
        print('round %d javac: %d with errors, %.0fs' % (rnd, len(bad), time.time() - start), flush=True)
        if mode == '--once' or (code != 0 and not bad):
            print(output)
            sys.exit(1 if code else 0)
        if not bad:
            break
        left_out |= bad
    write_list(all_files, left_out)
    print('%d of %d files in the build; not-yet-built.txt rewritten' % (len(all_files) - len(left_out), len(all_files)))


if __name__ == '__main__':
    main()
