#!/bin/sh
# Autorun command of the example sfx archive: reports its mode and arguments and lists the
# extracted files.
echo "setup running in mode $1 with arguments: $*"
ls "$(dirname "$0")"
