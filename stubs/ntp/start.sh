#!/usr/bin/env bash
# Starts the NTP stand-in (chronyd with chrony.conf beside this script) unless 127.0.0.1:123 already
# answers an NTP request.
set -e
here=$(cd "$(dirname "$0")" && pwd)
answers() {
    python3 - <<'PY'
import socket, sys
s = socket.socket(socket.AF_INET, socket.SOCK_DGRAM)
s.settimeout(1)
try:
    s.sendto(b"\x1b" + 47 * b"\0", ("127.0.0.1", 123))
    sys.exit(0 if len(s.recvfrom(48)[0]) == 48 else 1)
except OSError:
    sys.exit(1)
PY
}
answers && exit 0
mkdir -p /tmp/pff-chrony
chronyd -x -u root -f "$here/chrony.conf"
for i in 1 2 3 4 5 6 7 8 9 10; do
    answers && exit 0
    sleep 1
done
echo "NTP stand-in did not answer on 127.0.0.1:123" >&2
exit 1
