#!/usr/bin/env bash
# Starts the program (evmelor.RunMVC) on the display, the way a user does.
# Builds it when needed, and makes its database from the shipped schema where DatabaseOpener looks by
# default: the parent of the working directory, baZa/<Root>.db with its teMp folder; made only when
# missing, so a later start keeps the data. Extra -D settings may be passed in JAVA_OPTS.
set -euo pipefail
cd "$(dirname "$0")"
if [ ! -d target/classes/evmelor ] || [ ! -f target/classpath.txt ] || [ -n "$(find src/main pom.xml -newer target/classpath.txt -print -quit)" ]; then
  mvn -q -B compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
fi
root=$(grep -o '"[A-Za-z]*\.db"' src/main/java/evmelor/DatabaseOpener.java | head -1 | tr -d '"')
db="../baZa/$root"
mkdir -p ../baZa/teMp
[ -f "$db" ] || sqlite3 "$db" < src/main/resources/schema.sql
# STANDINS=1 ./start.sh: the program talks to the stand-ins of stubs/ (started here when not running).
if [ "${STANDINS:-}" = 1 ]; then
  bash stubs/run.sh
  JAVA_OPTS="-Devmelor.cloudHost=http://127.0.0.1:8902/ -Devmelor.duckduckgoHost=http://127.0.0.1:8901 \
-Devmelor.seekstormHost=http://127.0.0.1:8901 -Devmelor.dictionaryHost=http://127.0.0.1:8901 \
-Devmelor.bosiljakHost=http://127.0.0.1:8901 -Devmelor.ftpPort=2121 ${JAVA_OPTS:-}"
fi
exec java -Dfreetts.voices=com.sun.speech.freetts.en.us.cmu_us_kal.KevinVoiceDirectory ${JAVA_OPTS:-} \
  -cp "target/classes:$(cat target/classpath.txt)" evmelor.RunMVC "$@"
