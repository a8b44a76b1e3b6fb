#!/bin/sh
# Common environment of the Demo Product; loads the patch environment the installer writes
# (setPatchEnv.sh) when patches are applied.
DEMO_COMMON=`dirname "$0"`
[ -f "$DEMO_COMMON/setPatchEnv.sh" ] && . "$DEMO_COMMON/setPatchEnv.sh"
