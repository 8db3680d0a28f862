#!/usr/bin/env bash
# The start command: stubs/start.sh PAGE_CALLS_FILE. Builds if needed, starts the backend stand-in
# on localhost, runs MainActivity under Robolectric (the Launcher) on the page calls, stops the stand-in.
set -e
cd "$(dirname "$0")/.."
calls=$(realpath "$1")
port=${PORT:-18080}
python3 stubs/backend.py "$port" "http://localhost:$port/game/index.html" &
trap 'kill $!' EXIT
until (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; do sleep 0.1; done
mvn -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false \
    -Dbackend="http://localhost:$port/" -Dcalls="$calls"
