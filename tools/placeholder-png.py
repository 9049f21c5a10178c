#!/usr/bin/env python3
"""Writes a placeholder image: one solid shape (a rectangle, or a circle with 'circle') in one colour.
usage: tools/placeholder-png.py OUT.png RRGGBB [WIDTH HEIGHT] [circle]"""
import struct, sys, zlib

out, colour = sys.argv[1], sys.argv[2]
w, h = (int(sys.argv[3]), int(sys.argv[4])) if len(sys.argv) > 4 else (48, 48)
circle = sys.argv[-1] == "circle"
r, g, b = (int(colour[i:i + 2], 16) for i in (0, 2, 4))
rows = b""
for y in range(h):
    row = b"\0"
    for x in range(w):
        inside = not circle or (x - w / 2 + .5) ** 2 + (y - h / 2 + .5) ** 2 <= (min(w, h) / 2) ** 2
        row += bytes((r, g, b, 255 if inside else 0))
    rows += row
def chunk(kind, data):
    return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
png = b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 6, 0, 0, 0)) \
    + chunk(b"IDAT", zlib.compress(rows, 9)) + chunk(b"IEND", b"")
open(out, "wb").write(png)
