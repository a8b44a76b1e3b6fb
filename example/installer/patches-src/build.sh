#!/bin/sh
# Rebuilds the example installer's patches (../patches: the patches directory of its media) from
# the sources here: one jar per patch directory, and the patch catalog, XOR-obscured as the patch
# tool keeps it, written by the patch tool's own PatchCatalogHelper. Needs the JDK's jar and jshell
# and the class path of the built project: sh build.sh "$CP" (run from the repository root).
cd "$(dirname "$0")" || exit 1
for p in DP*/; do
  id=$(basename "$p")
  jar cf "../patches/$id.jar" -C "$p" .
done
CP=$(echo "$1" | tr ':' '\n' | sed "s#^\([^/]\)#$OLDPWD/\1#" | paste -sd: -)
echo 'com.bea.plateng.patch.dao.cat.PatchCatalogHelper.savePatchCatalog(com.bea.plateng.patch.dao.cat.PatchCatalogFactory.create(new java.io.File("patch-catalog.xml"), false), new java.io.File("../patches/patch-catalog.xml"), true)' \
  | jshell --class-path "$CP" -q -
