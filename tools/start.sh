#!/usr/bin/env bash
# Starts the app as its host would: Robolectric launches StartActivity in a fresh app beside the stub
# server, and reads the user's actions from standard input (see AppHost for the commands).
# usage: bash tools/start.sh [OUT-DIR]   (screens and the server's data go to OUT-DIR, default target/screens)
set -euo pipefail
cd "$(dirname "$0")/.."
OUT=$(realpath -m "${1:-target/screens}")
rm -rf "$OUT"
mvn -B -q -o test-compile dependency:build-classpath -Dmdep.outputFile=target/test.classpath -Dmdep.includeScope=test </dev/null >&2 \
  || mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test.classpath -Dmdep.includeScope=test </dev/null >&2
# --add-opens: as surefire's argLine in the pom (Paper's Kryo on Java 17)
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.util=ALL-UNNAMED \
  --add-opens java.base/java.lang=ALL-UNNAMED --add-opens java.base/java.io=ALL-UNNAMED -Dhost.out="$OUT" \
  -cp "target/test-classes:target/classes:$(cat target/test.classpath)" \
  org.junit.runner.JUnitCore com.calnobex.dubbing.host.AppHost
