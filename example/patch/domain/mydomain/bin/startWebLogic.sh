#!/bin/sh
# Example domain start script for the start-script editor: the patch classpath snippet goes
# above the CLASSPATH line.
DOMAIN_HOME=$(cd "$(dirname "$0")/.." && pwd)
BEA_HOME=${BEA_HOME:-$(cd "$DOMAIN_HOME/../../.." && pwd)}

CLASSPATH="${PATCH_CLASSPATH}:${BEA_HOME}/wlserver_10.3/server/lib/weblogic.jar"
export CLASSPATH
echo "CLASSPATH=${CLASSPATH}"
