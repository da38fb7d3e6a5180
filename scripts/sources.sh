#!/usr/bin/env bash
# Run by pom.xml in generate-sources (cwd = project dir). Mirrors (as symlinks) into target/src-main
# the app's sources in src/main/java, less the files that pom.xml's exclusion list <build.excluded>
# keeps out (paths under src/main/java; read from pom.xml itself, as Maven would turn "$$" into "$"),
# plus the stand-ins that the app links against (stubs/<name>/, each a source root).
# Kotlin and javac both compile target/src-main.
set -euo pipefail
OUT=$PWD/target/src-main
rm -rf "$OUT" && mkdir -p "$OUT"
cp -rs "$PWD/src/main/java/." "$OUT/"
for stub in realm chart ui smartlink gms; do
  if [ -d "stubs/$stub" ]; then cp -rs "$PWD/stubs/$stub/." "$OUT/"; fi
done
EXCLUDED=$(sed -n '/<build.excluded>/,/<\/build.excluded>/p' pom.xml | sed '1d;$d')
for f in $EXCLUDED; do
  [ -e "src/main/java/$f" ] || { echo "sources.sh: excluded file not found: $f" >&2; exit 1; }
  rm -f "$OUT/$f"
done
