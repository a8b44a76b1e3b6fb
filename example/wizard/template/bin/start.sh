#!/bin/sh
INSTALL_DIR=@INSTALL_DIR@
exec "$INSTALL_DIR/bin/run" "$@"
