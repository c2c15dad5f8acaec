#!/usr/bin/env python3
"""Stand-in for the guidelines SOAP server, on this machine.

It answers the two SOAP methods that the app's shipped behaviour file names, on the port of their
url: the global counter, and the PDF list for the guideline ids sent in user_data, both from
data.json; and it serves the files in pdfs/ that the list's urls name. As an ASMX service does, it
picks the method by the SOAPAction header.

    python3 stubs/server/soap_server.py                 serves until stopped
    python3 stubs/server/soap_server.py -- CMD ARGS...  serves while CMD runs, exits with its code
"""
import json
import os
import subprocess
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse
from xml.etree import ElementTree
from xml.sax.saxutils import escape

HERE = os.path.dirname(os.path.abspath(__file__))
BEHAVIOUR = os.path.join(HERE, '..', '..', 'src', 'main', 'assets', 'json', 'newRequirementsAppModules.json')
SOAP = 'http://schemas.xmlsoap.org/soap/envelope/'

with open(BEHAVIOUR) as f:
    MANAGER = json.load(f)['GuidelinesPDFManager']
with open(os.path.join(HERE, 'data.json')) as f:
    DATA = json.load(f)
PORT = urlparse(MANAGER['webServiceForGuidelinesPDF']['url']).port


def counter(user_data):
    return {'QueryCode': 200, 'Result': {'counter': str(DATA['counter'])}}


def pdf_list(user_data):
    ids = {int(guideline['gl_id']) for guideline in json.loads(user_data)}
    result = []
    for pdf in DATA['pdfs']:
        if pdf['guidelineID'] in ids:
            result.append(dict(pdf, PdfURL='http://localhost:%d/pdf/%s' % (PORT, pdf['PdfURL'])))
    return {'QueryCode': '200', 'Result': result}


# SOAPAction -> (method, namespace, answer)
SERVICES = {}
for key, answer in (('webServiceForGlobalCounter', counter), ('webServiceForGuidelinesPDF', pdf_list)):
    android = MANAGER[key]['android']
    SERVICES[android['webServiceSoapAction']] = (android['authenticateMethodName'], android['namespace'], answer)


class Handler(BaseHTTPRequestHandler):

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get('Content-Length', 0)))
        try:
            method, namespace, answer = SERVICES[self.headers.get('SOAPAction', '').strip('"')]
            call = ElementTree.fromstring(body).find('{%s}Body/{%s}%s' % (SOAP, namespace, method))
            result = json.dumps(answer(call.find('{%s}user_data' % namespace).text))
        except Exception as e:
            self.reply(500, 'text/plain', ('fault: %r' % e).encode())
            return
        xml = ('<?xml version="1.0" encoding="utf-8"?><soap:Envelope xmlns:soap="%s"><soap:Body>'
               '<%sResponse xmlns="%s"><%sResult>%s</%sResult></%sResponse></soap:Body></soap:Envelope>'
               % (SOAP, method, namespace, method, escape(result), method, method))
        self.reply(200, 'text/xml; charset=utf-8', xml.encode())

    def do_GET(self):
        path = os.path.join(HERE, 'pdfs', os.path.basename(self.path))
        if self.path.startswith('/pdf/') and os.path.isfile(path):
            with open(path, 'rb') as f:
                self.reply(200, 'application/pdf', f.read())
        else:
            self.reply(404, 'text/plain', b'not found')

    def reply(self, code, content_type, payload):
        self.send_response(code)
        self.send_header('Content-Type', content_type)
        self.send_header('Content-Length', str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)


def main(args):
    server = ThreadingHTTPServer(('localhost', PORT), Handler)
    if not args:
        server.serve_forever()
    threading.Thread(target=server.serve_forever, daemon=True).start()
    code = subprocess.call(args[1:] if args[0] == '--' else args)
    server.shutdown()
    return code


if __name__ == '__main__':
    sys.exit(main(sys.argv[1:]))
