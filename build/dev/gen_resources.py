#!/usr/bin/env python3
"""Generate the app resources that the code names and nobody has defined yet (never overwrites).
Run from the repo root after a build (needs target/r-txt/R.txt for what libraries already define)."""
import os, re, sys, zlib, struct, hashlib, collections, shutil

ROOTS = ['src/main/java', 'stubs/java']
RES = 'src/main/res'
srcs = {}
for root in ROOTS:
    for d, _, fs in os.walk(root):
        for f in fs:
            if f.endswith(('.java', '.kt')):
                p = os.path.join(d, f)
                srcs[p] = open(p, errors='ignore').read()

have = set()
for l in open('target/r-txt/R.txt'):
    p = l.split()
    if len(p) >= 3:
        have.add((p[1], p[2]))
# what src/main/res already declares (in case R.txt is stale)
for d, _, fs in os.walk(RES):
    for f in fs:
        t = os.path.basename(d).split('-')[0]
        if t != 'values':
            have.add((t, f.split('.')[0]))
        else:
            for m in re.finditer(r'<(string|color|dimen|bool|integer|style|string-array|integer-array|array|item|attr|declare-styleable)\b[^>]*name="([^"]+)"(?:[^>]*type="([^"]+)")?', open(os.path.join(d, f)).read()):
                tag, name, typ = m.groups()
                tp = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}.get(tag, tag)
                if tag == 'item':
                    tp = typ or 'id'
                have.add((tp, name.replace('.', '_')))

refs = collections.defaultdict(set)
for p, t in srcs.items():
    for m in re.finditer(r'\bR\.([a-z]+)\.([A-Za-z0-9_]+)', t):
        refs[m.group(1)].add(m.group(2))
need = {t: sorted(n for n in ns if (t, n) not in have) for t, ns in refs.items()}
need = {t: ns for t, ns in need.items() if ns}
for t, ns in need.items():
    print(t, len(ns), file=sys.stderr)


def human(name):
    s = re.sub(r'([a-z])([A-Z])', r'\1 \2', name).replace('_', ' ').strip()
    return (s[:1].upper() + s[1:].lower()) if s else name


def color_of(name, light=False):
    h = hashlib.md5(name.encode()).digest()
    r, g, b = h[0], h[1], h[2]
    if light:
        r, g, b = 160 + r % 96, 160 + g % 96, 160 + b % 96
    else:
        r, g, b = 40 + r % 150, 40 + g % 150, 40 + b % 150
    return r, g, b


def xml_escape(s):
    return s.replace('&', '&amp;').replace('<', '&lt;').replace("'", "\\'").replace('"', '\\"')


def write_values(fname, body):
    path = os.path.join(RES, 'values', fname)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    old = ''
    if os.path.exists(path):
        old = open(path).read().replace('</resources>', '').rstrip() + '\n'
    else:
        old = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
    open(path, 'w').write(old + body + '</resources>\n')


def args_count(name):
    """Format arguments that getString(R.string.name, ...) passes."""
    best = 0
    for t in srcs.values():
        for m in re.finditer(r'R\.string\.' + name + r'\b\s*,', t):
            i = m.end()
            depth, n = 0, 1
            while i < len(t):
                c = t[i]
                if c in '([{':
                    depth += 1
                elif c in ')]}':
                    if depth == 0:
                        break
                    depth -= 1
                elif c == ',' and depth == 0:
                    n += 1
                elif c == ';':
                    break
                i += 1
            best = max(best, n)
    return best


def png(w, h, rgb):
    raw = b''.join(b'\x00' + bytes(rgb) * w for _ in range(h))
    def ch(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    return b'\x89PNG\r\n\x1a\n' + ch(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0)) + ch(b'IDAT', zlib.compress(raw)) + ch(b'IEND', b'')


if 'id' in need:
    write_values('ids.xml', ''.join(f'    <item type="id" name="{n}"/>\n' for n in need['id']))
if 'string' in need:
    body = ''
    for n in need['string']:
        k = args_count(n)
        txt = xml_escape(human(n)) + ''.join(f' %{i + 1}$s' for i in range(k))
        body += f'    <string name="{n}">{txt}</string>\n'
    write_values('strings.xml', body)
if 'color' in need:
    write_values('colors.xml', ''.join('    <color name="%s">#%02X%02X%02X</color>\n' % ((n,) + color_of(n)) for n in need['color']))
if 'dimen' in need:
    body = ''
    for n in need['dimen']:
        m = re.search(r'(\d+)(dp|sp)?$', n)
        v = f'{m.group(1)}{m.group(2) or "dp"}' if m else '8dp'
        body += f'    <dimen name="{n}">{v}</dimen>\n'
    write_values('dimens.xml', body)
if 'bool' in need:
    write_values('bools.xml', ''.join(f'    <bool name="{n}">false</bool>\n' for n in need['bool']))
if 'integer' in need:
    write_values('integers.xml', ''.join(f'    <integer name="{n}">300</integer>\n' for n in need['integer']))
if 'array' in need:
    body = ''
    for n in need['array']:
        body += f'    <string-array name="{n}">\n' + ''.join(f'        <item>{human(n)} {i}</item>\n' for i in (1, 2, 3)) + '    </string-array>\n'
    write_values('arrays.xml', body)
if 'attr' in need:
    write_values('attrs.xml', ''.join(f'    <attr name="{n}" format="reference|dimension|float"/>\n' for n in need['attr']))
if 'style' in need:
    body = ''
    for n in need['style']:
        low = n.lower()
        if 'bsd' in low or 'bottomsheet' in low:
            parent = 'Theme.MaterialComponents.Light.BottomSheetDialog'
        elif 'alertdialog' in low:
            parent = 'ThemeOverlay.MaterialComponents.MaterialAlertDialog'
        elif 'dialog' in low:
            parent = 'Theme.MaterialComponents.Light.Dialog'
        elif 'animation' in low:
            parent = ''
        elif 'tooltip' in low:
            parent = ''
        else:
            parent = 'Theme.MaterialComponents.Light.NoActionBar'
        name = n.replace('_', '.') if n.startswith('Theme_') or n.startswith('ThemeOverlay_') else n
        # a dotted name's implicit parent must exist, so keep underscores in names aapt would otherwise split wrongly
        name = n if '.' not in name else n
        body += f'    <style name="{name}"' + (f' parent="{parent}"' if parent else '') + '/>\n'
    write_values('styles_gen.xml', body)
if 'anim' in need:
    os.makedirs(os.path.join(RES, 'anim'), exist_ok=True)
    for n in need['anim']:
        open(os.path.join(RES, 'anim', n + '.xml'), 'w').write(
            '<?xml version="1.0" encoding="utf-8"?>\n<alpha xmlns:android="http://schemas.android.com/apk/res/android"\n'
            '    android:duration="200" android:fromAlpha="0.0" android:toAlpha="1.0" />\n')
if 'transition' in need:
    os.makedirs(os.path.join(RES, 'transition'), exist_ok=True)
    for n in need['transition']:
        open(os.path.join(RES, 'transition', n + '.xml'), 'w').write(
            '<?xml version="1.0" encoding="utf-8"?>\n<transitionSet xmlns:android="http://schemas.android.com/apk/res/android">\n'
            '    <changeBounds />\n    <changeImageTransform />\n</transitionSet>\n')
if 'font' in need:
    os.makedirs(os.path.join(RES, 'font'), exist_ok=True)
    for n in need['font']:
        src = '/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf' if ('bold' in n or 'semi' in n) else '/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf'
        shutil.copy(src, os.path.join(RES, 'font', n + '.ttf'))
if 'drawable' in need or 'mipmap' in need:
    for t in ('drawable', 'mipmap'):
        for n in need.get(t, []):
            d = os.path.join(RES, t + ('-mdpi' if t == 'mipmap' else ''))
            os.makedirs(d, exist_ok=True)
            open(os.path.join(d, n + '.png'), 'wb').write(png(24, 24, color_of(n)))

# ---- layouts: the views each layout's code looks up ----
WIDGETS = {'View', 'TextView', 'ImageView', 'Button', 'EditText', 'LinearLayout', 'FrameLayout', 'RelativeLayout',
           'ProgressBar', 'SeekBar', 'CheckBox', 'Switch', 'RadioButton', 'RadioGroup', 'ScrollView', 'HorizontalScrollView',
           'Spinner', 'ImageButton', 'ToggleButton', 'ViewFlipper', 'GridView', 'ListView', 'TableLayout', 'TableRow',
           'SurfaceView', 'TextureView', 'VideoView', 'ViewGroup', 'CompoundButton', 'RatingBar', 'AutoCompleteTextView',
           'NumberPicker', 'Chronometer', 'Space', 'ViewStub', 'HorizontalScrollView', 'CalendarView', 'DatePicker', 'TimePicker'}
REGEN = '--regen-layouts' in sys.argv
if REGEN:
    gen = [f[:-4] for f in os.listdir(os.path.join(RES, 'layout')) if 'The views the code looks up' in open(os.path.join(RES, 'layout', f)).read()]
    need['layout'] = sorted(set(need.get('layout', [])) | set(gen))
if 'layout' in need:
    os.makedirs(os.path.join(RES, 'layout'), exist_ok=True)
    # class name -> files
    byclass = collections.defaultdict(list)
    for p in srcs:
        byclass[os.path.basename(p).split('.')[0]].append(p)

    def imports(t):
        return {m.group(2): m.group(1) + '.' + m.group(2) for m in re.finditer(r'^import ([\w.]+)\.([A-Z]\w*);', t, re.M)}

    def view_ids(p):
        t = srcs[p]
        imp = imports(t)
        pkg = re.search(r'^package ([\w.]+);', t, re.M)
        pkg = pkg.group(1) if pkg else ''
        fields = {}
        for m in re.finditer(r'\b([A-Z][\w.]*)(?:<[^>]*>)?\s+(\w+(?:\s*,\s*\w+)*)\s*[;=]', t):
            for nm in re.split(r'\s*,\s*', m.group(2)):
                fields.setdefault(nm, m.group(1))
        out = {}
        for m in re.finditer(r'R\.id\.(\w+)', t):
            n = m.group(1)
            line_start = t.rfind('\n', 0, m.start()) + 1
            line = t[line_start:t.find('\n', m.end())]
            typ = None
            c = re.search(r'\(\s*\(?\s*([A-Z][\w.]*)\s*\)\s*[\w.()]*findViewById\(\s*R\.id\.' + n + r'\b', line) or \
                re.search(r'\(([A-Z][\w.]*)\)\s*[\w.()]*findViewById\(\s*[\w.]*R\.id\.' + n, line)
            if c:
                typ = c.group(1)
            else:
                a = re.search(r'(?:([A-Z][\w.]*)\s+)?([\w.]+)\s*=\s*(?:\(\s*[A-Z][\w.]*\s*\)\s*)?[\w.()]*findViewById\(\s*[\w.]*R\.id\.' + n + r'\b', line)
                if a:
                    typ = a.group(1) or fields.get(a.group(2).split('.')[-1])
            if 'findViewById' not in line and typ is None:
                if n not in out:
                    out[n] = None
                continue
            if typ:
                base = typ.split('.')[-1]
                if '.' in typ:
                    fq = typ
                elif base in WIDGETS:
                    fq = base
                elif base in imp:
                    fq = imp[base]
                elif base in byclass:
                    fq = (pkg + '.' + base) if pkg else base
                else:
                    fq = 'View'
                out[n] = fq
            elif n not in out:
                out[n] = 'View'
        return {k: v for k, v in out.items() if v}

    for lay in need['layout']:
        users = [p for p, t in srcs.items() if re.search(r'R\.layout\.' + lay + r'\b', t)]
        ids = {}
        for p in users:
            ids.update(view_ids(p))
            # view holders / helpers the user creates
            for m in re.finditer(r'new ([A-Z]\w*)\(', srcs[p]):
                for q in byclass.get(m.group(1), []):
                    if 'findViewById' in srcs[q] and q not in users:
                        for k, v in view_ids(q).items():
                            ids.setdefault(k, v)
        body = ''
        for n, typ in sorted(ids.items()):
            tag = typ if typ not in ('View',) else 'View'
            if tag in ('ViewStub',):
                tag = 'View'
            if tag in ('ViewGroup', 'CompoundButton'):  # abstract: the inflater can't create them
                tag = {'ViewGroup': 'FrameLayout', 'CompoundButton': 'CheckBox'}[tag]
            extra = ''
            if tag.split('.')[-1] in ('TextView', 'Button', 'MaterialButton', 'AppCompatTextView', 'EditText', 'AppCompatButton', 'CheckBox', 'Switch', 'SwitchCompat', 'RadioButton', 'MaterialTextView'):
                extra = f'\n        android:text="{human(n)}"'
            body += f'    <{tag}\n        android:id="@+id/{n}"\n        android:layout_width="wrap_content"\n        android:layout_height="wrap_content"{extra} />\n'
        open(os.path.join(RES, 'layout', lay + '.xml'), 'w').write(
            '<?xml version="1.0" encoding="utf-8"?>\n<!-- The views the code looks up in this layout. -->\n'
            '<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android"\n'
            '    android:layout_width="match_parent"\n    android:layout_height="match_parent"\n    android:orientation="vertical">\n'
            + body + '</LinearLayout>\n')
unknown = set(need) - {'id', 'string', 'color', 'dimen', 'bool', 'integer', 'array', 'attr', 'style', 'anim', 'transition', 'font', 'drawable', 'mipmap', 'layout'}
if unknown:
    print('NOT GENERATED:', {t: need[t] for t in unknown}, file=sys.stderr)
