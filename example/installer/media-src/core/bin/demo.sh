#!/bin/sh
# Demo Product start script.
#   demo.sh            prints the settings
#   demo.sh check ok V   post-install check: writes config/installed-V.ok when the settings were filled in
#   demo.sh check fail V a failing post-install check (used to try the installer's rollback)
DIR=`dirname "$0"`/..
if [ "$1" = "check" ]; then
  [ "$2" = "ok" ] || exit 1
  grep -q "@BEA_HOME@" "$DIR/config/demo.properties" && exit 1
  echo ok > "$DIR/config/installed-$3.ok"
  exit 0
fi
cat "$DIR/config/demo.properties"
