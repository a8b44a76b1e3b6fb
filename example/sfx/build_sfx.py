#!/usr/bin/env python3
"""Builds a self-extracting jar for com.bea.plateng.common.util.Sfx.

usage: build_sfx.py <classes dir> <payload dir> <out.jar>

The jar holds the Sfx classes (Sfx, SfxFileEntry, DetectFreeSpace, Execute, FileSystemInfo,
ThreadStreamReader and the logging classes) with Sfx as Main-Class, and, as its last entry,
the stored payload: for each file of the payload directory a header
"name|length|path|length|crc||0|0|" followed by the file bytes, and at the end a 16-byte
trailer, the int offset of the first file (0) and "|BEA_ARCHIVE".
"""
import os
import struct
import sys
import zipfile
import zlib


def main(classes, payload_dir, out):
    payload = b""
    for name in sorted(os.listdir(payload_dir)):
        path = os.path.join(payload_dir, name)
        if not os.path.isfile(path):
            continue
        data = open(path, "rb").read()
        header = "%s|%d||%d|%d||0|0|" % (name, len(data), len(data), zlib.crc32(data))
        payload += header.encode("ascii") + data
    payload += struct.pack(">i", 0) + b"|BEA_ARCHIVE"

    util = os.path.join("com", "bea", "plateng", "common", "util")
    needed = ("Sfx", "SfxFileEntry", "DetectFreeSpace", "Execute", "FileSystemInfo",
              "ThreadStreamReader")
    with zipfile.ZipFile(out, "w", zipfile.ZIP_DEFLATED) as jar:
        jar.writestr("META-INF/MANIFEST.MF",
                     "Manifest-Version: 1.0\nMain-Class: com.bea.plateng.common.util.Sfx\n\n")
        for sub in (util, os.path.join(util, "logging")):
            for f in sorted(os.listdir(os.path.join(classes, sub))):
                top = f.split("$")[0].split(".")[0]
                if f.endswith(".class") and (sub.endswith("logging") or top in needed):
                    jar.write(os.path.join(classes, sub, f), (sub + "/" + f).replace(os.sep, "/"))
        jar.writestr(zipfile.ZipInfo("archive.bea"), payload, zipfile.ZIP_STORED)


if __name__ == "__main__":
    if len(sys.argv) != 4:
        sys.exit(__doc__)
    main(*sys.argv[1:])
