#!/usr/bin/env bash
# The start command (README "Start"): builds, then starts the stand-in server on a loopback port and the
# app's launcher activity under Robolectric (src/test/java/com/dalrivan/aldes/StartApp.java), printing the
# texts on screen. Optional argument: an activity class to start instead, e.g. .ui.partner.AccessActivity
set -uo pipefail
cd "$(dirname "$0")/.."
mkdir -p target
if mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dstart.activity="${1:-}" > target/start.log 2>&1; then
  sed -n '/^server: /,/^screenshot: /p' target/start.log
else
  tail -60 target/start.log; exit 1
fi
