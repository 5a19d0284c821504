#!/usr/bin/env bash
# Starts the stand-ins for the program's outside hosts in the background, all on 127.0.0.1 in one JVM
# (stubs.StandIns): web 8901 (sites, DuckDuckGo, SeekStorm, dictionaries), cloud HTTP endpoint 8902,
# FTP 2121. Builds them when needed, waits until all three answer, keeps the pid in stubs/target/standins.pid
# and the log in stubs/target/standins.log. Does nothing when they already run.
#   bash stubs/run.sh        start
#   bash stubs/run.sh stop   stop
set -euo pipefail
cd "$(dirname "$0")"
pidfile=target/standins.pid
ports="8901 8902 2121"

running() { [ -f "$pidfile" ] && kill -0 "$(cat "$pidfile")" 2>/dev/null; }
answers() { (exec 3<>"/dev/tcp/127.0.0.1/$1") 2>/dev/null; }

if [ "${1:-}" = stop ]; then
  if running; then
    pid=$(cat "$pidfile")
    kill "$pid"
    for _ in $(seq 50); do kill -0 "$pid" 2>/dev/null || break; sleep 0.1; done
  fi
  rm -f "$pidfile"
  exit 0
fi

running && exit 0
if [ ! -d target/classes/stubs ] || [ ! -f target/classpath.txt ] || [ -n "$(find src pom.xml -newer target/classpath.txt -print -quit)" ]; then
  mkdir -p target
  mvn -q -B compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt > target/build.log 2>&1 \
    || { cat target/build.log >&2; exit 1; }
fi
for p in $ports; do
  if answers "$p"; then echo "stubs/run.sh: port $p is taken by another process" >&2; exit 1; fi
done
nohup java -cp "target/classes:$(cat target/classpath.txt)" stubs.StandIns . > target/standins.log 2>&1 < /dev/null &
echo $! > "$pidfile"
for _ in $(seq 300); do
  up=1
  for p in $ports; do answers "$p" || up=0; done
  [ "$up" = 1 ] && exit 0
  running || break
  sleep 0.1
done
echo "stubs/run.sh: the stand-ins did not start; see stubs/target/standins.log" >&2
cat target/standins.log >&2
bash ./run.sh stop
exit 1
