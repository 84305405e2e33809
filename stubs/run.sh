#!/usr/bin/env bash
# Starts the game on this machine in a desktop window (DesktopLauncher, the Android host's stand-in),
# with network time from the NTP stand-in. `stubs/run.sh offline` maps no NTP name and starts no
# server, so the game takes its offline path.
set -e
cd "$(dirname "$0")/.."
mvn -q -B compile dependency:build-classpath -Dmdep.includeScope=runtime -Dmdep.outputFile=target/classpath.txt

if [ "$1" != offline ]; then
    stubs/ntp/start.sh
    hosts=(-Djdk.net.hosts.file=stubs/ntp/hosts)
else
    hosts=(-Djdk.net.hosts.file=/dev/null)
fi
exec java "${hosts[@]}" -cp "target/classes:$(cat target/classpath.txt)" xyz.brivonia.pixelfishfarm.DesktopLauncher
