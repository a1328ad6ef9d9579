#!/usr/bin/env python3
"""The whole-tree compile report: compiles every first-commit file (less build/left-out.txt) and
prints the compile errors by package, most first. Run from the project's root after
`mvn -B -q install -DskipTests` has built libs/. The full log is app/target/whole-tree.log.

  python3 build/report.py [--files]     (--files: errors by file too)
"""
import collections
import os
import re
import shutil
import subprocess
import sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
log = os.path.join(root, 'app', 'target', 'whole-tree.log')
os.makedirs(os.path.dirname(log), exist_ok=True)
# Classes of files deleted since the last build would still stand on the class path.
shutil.rmtree(os.path.join(root, 'app', 'target', 'classes'), ignore_errors=True)
with open(log, 'w') as f:
    subprocess.run(['mvn', '-B', '-pl', 'app', '-am', 'compile', '-Dbuild.set=all'], cwd=root, stdout=f,
                   stderr=subprocess.STDOUT)
# Kotlin's plugin prints each error twice, as "file: (l, c) msg" and "file:[l,c] msg".
err = re.compile(r'^\[ERROR\] .*?/build-set/(.+?\.(?:kt|java)):? ?[\[(](\d+), ?(\d+)[\])] (.*)')
by_pkg, by_file, seen = collections.Counter(), collections.Counter(), set()
with open(log) as f:
    for line in f:
        m = err.match(line)
        if m and m.groups() not in seen:
            seen.add(m.groups())
            path = m.group(1)
            by_pkg[os.path.dirname(path).replace('/', '.')] += 1
            by_file[path] += 1
for pkg, n in by_pkg.most_common():
    print('%7d  %s' % (n, pkg))
if '--files' in sys.argv:
    for path, n in by_file.most_common():
        print('%7d  %s' % (n, path))
print('%7d  errors in %d files of %d packages (a Kotlin error stops javac: Java files are counted '
      'once Kotlin compiles)' % (sum(by_pkg.values()), len(by_file), len(by_pkg)))
